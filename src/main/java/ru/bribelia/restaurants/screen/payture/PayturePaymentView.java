/*
 * Lets the payment presenter load URLs, hide progress, report completion and reach the activity.
 */
package ru.bribelia.restaurants.screen.payture;

import android.app.Activity;

import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface PayturePaymentView extends ViewMarker {

    void notifyPaymentCompleted();

    void loadUrl(String url);

    void hideProgress();

    Activity getActivity();
}
