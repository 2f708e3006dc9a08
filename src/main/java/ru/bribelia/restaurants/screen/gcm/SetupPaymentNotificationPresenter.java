/*
 * Sends a reserve's table answer to ReserveStorage and updates the view with the outcome.
 * submitAnswer subscribes to setTableNumber through subscribeSingle, with a callback tied to this
 * presenter. On error it shows the default table error and re-enables the close button. On a
 * result it either closes the screen or re-enables the close button, depending on the answer.
 */
package ru.bribelia.restaurants.screen.gcm;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.gcm.SettingTableAnswer;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

public class SetupPaymentNotificationPresenter extends BasePresenter<SetupPaymentNotificationView> {

    private final SetupPaymentNotificationView notificationView;
    private final ReserveStorage reserveStorage;

    SetupPaymentNotificationPresenter(SetupPaymentNotificationView view, ReserveStorage reserveStorage)
    {
        this.notificationView = view;
        this.reserveStorage = reserveStorage;
    }
    void submitAnswer(final String reserveId, final String answer, String tableNumber) {
        subscribeSingle(reserveStorage.setTableNumber(reserveId, answer, tableNumber), new SubscriberCallback<SettingTableAnswer>(SetupPaymentNotificationPresenter.this) {
            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                notificationView.showError(R.string.default_setting_table_error_text);
                notificationView.setCloseButtonEnabled(true);
            }


            @Override
            public void handleResult(SettingTableAnswer settingTableAnswer) {
                // Example: the answer "SOON" (PushAnswer.SOON.toString()) resets the status bar to
                // transparent and finishes the screen, while "YES" or "NO" only re-enables the
                // close button.
                if(answer.equals(SetupPaymentPushFragment.PushAnswer.SOON.toString())){
                    notificationView.setStatusBarColor(android.R.color.transparent);
                    notificationView.closeScreen();
                } else {
                    notificationView.setCloseButtonEnabled(true);
                }
            }
        });
    }
}
