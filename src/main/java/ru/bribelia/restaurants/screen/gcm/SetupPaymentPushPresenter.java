/*
 * Sends the user's answer to a table-number prompt through ReserveStorage and drives the view from
 * the result. confirmTable and skipTable prepare the view and call setTableNumber with the YES or
 * SOON answer. The single request runs through subscribeSingle, and its callback maps errors, the
 * answer kind and the returned error code onto view calls. The view and the storage come in
 * through the constructor and are shared by all three methods.
 */
package ru.bribelia.restaurants.screen.gcm;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.gcm.SettingTableAnswer;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

class SetupPaymentPushPresenter extends BasePresenter<SetupPaymentPushView> {

    private final ReserveStorage reserveStorage;

    private final SetupPaymentPushView pushView;

    SetupPaymentPushPresenter(SetupPaymentPushView view,
                              ReserveStorage reserveStorage) {
        this.pushView = view;
        this.reserveStorage = reserveStorage;
    }

    /**
     * answer is final because the anonymous callback reads it later to decide how to finish; on
     * success, a value other than the YES or SOON strings only re-enables the close button.
     */
    private void setTableNumber(String token, final String answer, String tableNumber) {
        subscribeSingle(reserveStorage.setTableNumber(token, answer, tableNumber),
                new SubscriberCallback<SettingTableAnswer>(this) {
                    @Override
                    public void onError(Throwable t) {
                        SetupPaymentPushPresenter.this.reportError(SetupPaymentPushPresenter.this, t);
                        pushView.setCloseButtonEnabled(true);
                        pushView.setSendingProgressVisible(false);
                        pushView.showError(R.string.default_setting_table_error_text);
                    }

                    @Override
                    public void onSuccess(SettingTableAnswer tableAnswer) {
                        pushView.setCloseButtonEnabled(true);
                        if (answer.equals(SetupPaymentPushFragment.PushAnswer.YES.toString())) {
                            pushView.setSendingProgressVisible(false);
                            handleErrorCode(tableAnswer.getErrorCode());
                        } else if (answer.equals(SetupPaymentPushFragment.PushAnswer.SOON.toString())) {
                            pushView.setStatusBarColor(android.R.color.transparent);
                            pushView.closeScreen();
                        }
                    }
                });
    }

    private void handleErrorCode(int errorCode) {
        // Zero means the table was accepted. The two known codes get their own messages, and any
        // other code gets the default message. Every non-zero code also calls
        // showKeyboard.
        switch (errorCode) {
            case 0:
                pushView.setStatusBarColor(android.R.color.transparent);
                pushView.showSuccessDialog();
                break;
            case 10011:
                pushView.showError(R.string.reservation_not_found_error_text);
                pushView.showKeyboard();
                break;
            case 10012:
                pushView.showError(R.string.not_correct_table_number_error_text);
                pushView.showKeyboard();
                break;
            default:
                pushView.showError(R.string.default_setting_table_error_text);
                pushView.showKeyboard();
                break;
        }
    }

    void confirmTable(String token, String tableNumber) {
        pushView.setCloseButtonEnabled(false);
        pushView.hideKeyboard();
        pushView.setSendingProgressVisible(true);
        setTableNumber(token, SetupPaymentPushFragment.PushAnswer.YES.toString(), tableNumber);
    }

    /**
     * Unlike confirmTable, skipping sends an empty table number, leaves the close button as it was
     * and shows no progress; on success the status bar turns transparent and the screen closes.
     */
    void skipTable(String token) {
        pushView.hideKeyboard();
        setTableNumber(token, SetupPaymentPushFragment.PushAnswer.SOON.toString(), "");
    }
}
