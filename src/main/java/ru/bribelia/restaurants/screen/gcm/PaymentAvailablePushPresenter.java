/*
 * Holds the texts and reserve id of a payment push and drives its view. The constructor attaches
 * the view, and onCreate hands title and body to showPaymentAvailable. startPaymentActivity opens
 * the current-order screen for the stored reserve id, using the intent the navigator builds.
 */
package ru.bribelia.restaurants.screen.gcm;

import android.app.Activity;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.screen.base.BasePresenter;

public class PaymentAvailablePushPresenter extends BasePresenter<PaymentAvailablePushView> {
    private final Navigator intentFactory;
    private final String reserveId;
    private final String body;
    private final String title;

    PaymentAvailablePushPresenter(PaymentAvailablePushView view, Navigator navigator,
                                  String title, String body, String reserveId){
        intentFactory = navigator;
        this.title = title;
        this.body = body;
        this.reserveId = reserveId;
        attachView(view);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getView().showPaymentAvailable(title, body);
    }

    void startPaymentActivity(Activity activity){
        activity.startActivity(intentFactory.createCurrentOrderIntent(activity, reserveId));
    }
}
