/*
 * Lists what the detail presenter calls on its screen: drawing the reservation with a paid flag, a
 * loading indicator, numbered error types and a cancel confirmation. The screen can also finish
 * with a result code and start other activities, with or without a request code.
 */
package ru.bribelia.restaurants.screen.reserves.detail;

import android.app.Activity;
import android.content.Intent;

import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface ReserveDetailView extends ViewMarker {
    void showReservationWithPaidState(RestaurantReservation reservation, boolean isPaid);
    void setLoading(boolean loading);
    void finishWithResult(int resultCode);

    void showCancelConfirmation(RestaurantReservation reservation);

    Activity getActivity();

    void startActivity(Intent intent);

    void showError(int errorType);

    void startActivityForResult(Intent intent, int requestCode);
}
