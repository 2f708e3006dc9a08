/*
 * Shows a small dialog for a phone number with two actions: share it as plain text through the
 * system chooser, or copy it to the clipboard and confirm with a snackbar. Each button cancels the
 * dialog before acting. All state lives in the closures built by show.
 */
package ru.bribelia.restaurants;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class PhoneNumberDialog {

    void show(final Activity activity, final String phoneNumber) {
        // Inflated with a null parent because the AlertDialog takes the view through setView.
        final View view = LayoutInflater
                .from(activity)
                .inflate(R.layout.dialog_booking_phone_actions, null);
        final android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(activity).setView(view).create();

        ((TextView) view.findViewById(R.id.phone_number_text_view)).setText(phoneNumber);
        ((Button) view.findViewById(R.id.phone_number_share_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser starts from the application context, which has no task of its own.
                // That is why FLAG_ACTIVITY_NEW_TASK is added below; without it startActivity
                // throws.
                Context context = activity.getApplicationContext();
                dialog.cancel();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, phoneNumber);
                // createChooser forces the app picker even when the user has set a default app for
                // sharing text.
                Intent chooser = Intent.createChooser(sendIntent, context.getString(R.string.select_app_to_share));
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
            }
        });
        ((Button) view.findViewById(R.id.phone_number_copy_button)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // The label phone number is the clip's description for other apps, not the copied
                // text itself.
                copyToClipboard(activity, "phone number", phoneNumber);
            }
        });
        dialog.show();
    }

    private void copyToClipboard(Activity activity, String name, String phoneNumber) {
        // The system clipboard service replaces any earlier primary clip with the number.
        android.content.ClipboardManager cm = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(name, phoneNumber));
        // The snackbar is attached to whichever view has focus in the activity once the dialog is
        // gone, or to the activity's content view when no view has focus.
        View anchor = activity.getCurrentFocus();
        if (anchor == null) {
            anchor = activity.findViewById(android.R.id.content);
        }
        Snackbar.make(anchor, R.string.phone_number_copy, Snackbar.LENGTH_SHORT).show();
    }
}
