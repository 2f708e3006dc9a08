/*
 * Wraps an AlertDialog built from three texts, which default to string resources. The positive
 * button's listener comes from a chain of overridable hooks, and the negative button only
 * dismisses. Setting texts rebuilds the dialog at once, while display builds it on first use if no
 * setup has run; after that the same AlertDialog is shown again on every later call.
 */
package ru.bribelia.restaurants.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import ru.bribelia.restaurants.R;

/**
 * Alert with a message, a positive button and a cancel button. Subclasses supply the positive
 * button's listener.
 * <p>
 * Callers use several names for the same steps:
 * the listener hook is getConfirmListener (the others - getClickListener, getRetryListener,
 * createButtonListener, getPositiveClickListener, createPositiveListener - each default to the
 * next one); building is setup/init/prepare/build, or setup/setTexts with the three texts;
 * showing is display/show/showDialog.
 */
public class ConfirmDialog {

    private final Context context;
    private String message;
    private String positiveText;
    private String negativeText;
    private AlertDialog dialog;

    public ConfirmDialog(Context context) {
        this.context = context;
        this.message = context.getString(R.string.confirm_dialog_message);
        this.positiveText = context.getString(R.string.confirm_dialog_retry);
        this.negativeText = context.getString(R.string.confirm_dialog_cancel);
    }

    /**
     * The chain ends in createPositiveListener, which returns null, so without an override the
     * positive button closes the dialog and does nothing else.
     */
    protected DialogInterface.OnClickListener getConfirmListener() {
        return getClickListener();
    }

    protected DialogInterface.OnClickListener getClickListener() {
        return getRetryListener();
    }

    protected DialogInterface.OnClickListener getRetryListener() {
        return createButtonListener();
    }

    protected DialogInterface.OnClickListener createButtonListener() {
        return getPositiveClickListener();
    }

    protected DialogInterface.OnClickListener getPositiveClickListener() {
        return createPositiveListener();
    }

    protected DialogInterface.OnClickListener createPositiveListener() {
        return null;
    }

    /**
     * getConfirmListener is resolved here, at build time, so a subclass whose listener changes
     * afterwards needs setup to run again before the change takes effect.
     */
    public void setup() {
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positiveText, getConfirmListener())
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                })
                .create();
    }

    public void setup(String message, String positiveText, String negativeText) {
        setTexts(message, positiveText, negativeText);
    }

    /**
     * Rebuilds immediately, so a dialog that is already on screen keeps its old texts, while the
     * next display uses the new ones.
     */
    public void setTexts(String message, String positiveText, String negativeText) {
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        setup();
    }

    public void init() {
        setup();
    }

    public void prepare() {
        setup();
    }

    public void build() {
        setup();
    }

    public void display() {
        // Only a missing dialog triggers setup; an existing one is shown again with the texts and
        // listener it was built with.
        if (dialog == null) {
            setup();
        }
        dialog.show();
    }

    public void show() {
        display();
    }

    public void showDialog() {
        display();
    }
}
