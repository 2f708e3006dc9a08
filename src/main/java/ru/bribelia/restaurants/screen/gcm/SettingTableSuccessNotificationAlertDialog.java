/*
 * A full-screen dialog shown after a table number is accepted. onCreate sets its layout, colors
 * the status bar red and binds the OK button, whose click calls the optional DismissListener. The
 * dialog does not close itself on OK; closing it is left to the listener.
 */
package ru.bribelia.restaurants.screen.gcm;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.utils.ColorUtils;
import ru.rambler.common.widgets.FontButton;

class SettingTableSuccessNotificationAlertDialog extends AlertDialog {
    @InjectView(R.id.btnOk)
    FontButton button;
    private DismissListener listener;

    SettingTableSuccessNotificationAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @OnClick(R.id.btnOk)
    void onBtnOkClick() {
        // A click that comes before setListener, or while the listener is null, is ignored.
        // Callers that set the listener after show() still get later clicks.
        if (listener != null)
            listener.onConfirm();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_table_success_fragment);
        applyStatusBarColor(R.color.red);
        // Injection runs after setContentView because it looks the button up in the dialog's
        // content.
        ButterKnife.inject(this, this);
    }

    private void applyStatusBarColor(int colorResId) {
        Window window = getWindow();
        if(window != null) {
            // setStatusBarColor only takes effect once the translucent flag is cleared and
            // system-bar background drawing is on.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ColorUtils.getColorCompat(getContext(), colorResId));
        }
    }
    public void setListener(DismissListener listener) {
        this.listener = listener;
    }
    interface DismissListener {
        void onConfirm();
    }
}
