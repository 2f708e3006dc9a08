/*
 * Runs a reservation payment in a WebView. loadPaymentUrl reads the order from a Bundle, asks the
 * interactor for the payment URL and hands it to the view; shouldOverrideUrlLoading then watches
 * redirects for the result markers. Failure finishes with RESULT_CANCELED, while request code 100
 * in onActivityResult finishes with RESULT_OK.
 */
package ru.bribelia.restaurants.screen.payture;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.domain.interactor.ReservesCurrentInteractor;
import ru.bribelia.restaurants.domain.reserves.CurrentOrderSumInfo;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.storage.endpoints.EndpointsConfigurationManager;
import ru.bribelia.restaurants.storage.gcm.GCMStorage;
import ru.bribelia.restaurants.storage.payture.PaytureStorage;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

public class PayturePaymentPresenter extends BasePresenter<PayturePaymentView> {

    private final PayturePaymentView view;
    private final PaytureStorage paytureStorage;
    private final EndpointsConfigurationManager endpointsConfigurationManager;
    private final Navigator navigator;
    private final GCMStorage gcmStorage;
    private final ReservesCurrentInteractor reservesCurrentInteractor;

    PayturePaymentPresenter(PayturePaymentView view,
                            PaytureStorage paytureStorage,
                            EndpointsConfigurationManager endpointsConfigurationManager,
                            Navigator navigator,
                            GCMStorage gcmStorage,
                            ReservesCurrentInteractor reservesCurrentInteractor) {
        this.view = view;
        this.paytureStorage = paytureStorage;
        this.endpointsConfigurationManager = endpointsConfigurationManager;
        this.navigator = navigator;
        this.gcmStorage = gcmStorage;
        this.reservesCurrentInteractor = reservesCurrentInteractor;
    }

    /**
     * Passes false to the stored order counter through subscribeCompletable, then notifies the
     * view; the activity stays open here, and only a failure redirect or onActivityResult with
     * code 100 finishes it.
     */
    private void onPaymentSucceeded() {
        subscribeCompletable(gcmStorage.changePaymentAvailableOrderCounter(false));
        view.notifyPaymentCompleted();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100:
                finishWithSuccess();
                break;
        }
    }

    private void finishWithSuccess() {
        view.getActivity().setResult(Activity.RESULT_OK);
        view.getActivity().finish();
    }

    private void finishWithFailure() {
        view.getActivity().setResult(Activity.RESULT_CANCELED);
        view.getActivity().finish();
    }

    /**
     * Checked in order: a URL containing "success=False" ends with RESULT_CANCELED even if it also
     * contains "success=True". The parameter view shadows the field and is not used.
     */
    boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The payment result is reported through the redirect URL
        if (url.contains("success=False")) {
            finishWithFailure();
            return true;
        } else if (url.contains("success=True")) {
            onPaymentSucceeded();
            return true;
        }
        // Any other URL is loaded by the WebView itself.
        return false;
    }

    /**
     * The bundle must hold a CurrentOrderSumInfo under "current_order_info" with reservation info;
     * a missing entry makes the next line throw NullPointerException.
     */
    public void loadPaymentUrl(Bundle bundle) {
        CurrentOrderSumInfo currentOrderSumInfo = bundle.getParcelable("current_order_info");
        String reservationId = currentOrderSumInfo.getReservationInfo().getReservationId();

        subscribeSingle(reservesCurrentInteractor.getPaymentUrlForWebView(reservationId), new SubscriberCallback<String>(this) {
            @Override
            public void onResult(String url) {
                // The outer class is named explicitly to reach the presenter's view field from
                // inside the anonymous callback.
                PayturePaymentPresenter.this.view.loadUrl(url);
            }
        });
    }

    void openWriteReviewForRestaurant(int restaurantId) {
        view.hideProgress();
        navigator.openWriteReviewForRestaurant(view.getActivity(), restaurantId);
    }
}
