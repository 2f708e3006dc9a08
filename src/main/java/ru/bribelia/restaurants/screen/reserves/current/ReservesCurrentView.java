/*
 * Lists what the current-reservations presenter needs from its screen: list display and paging
 * bookkeeping, progress, the payment flag, taxi feedback, and Android hooks (context, location,
 * startActivityForResult) for launching other screens.
 */
package ru.bribelia.restaurants.screen.reserves.current;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

import java.util.List;

import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.screen.reserves.ReservesView;

public interface ReservesCurrentView extends ReservesView {
    void hideProgress();

    void showReservationActions(RestaurantReservation restaurantReservation);

    /**
     * The presenter reads this right after showReservations to choose whether the empty-list plug
     * is visible.
     */
    boolean isEmpty();

    void showReservations(List<RestaurantReservation> reservesModel);

    void setPaymentAvailable(boolean paymentAvailability);

    /**
     * In showReserves, clearLoadedReservations and addLoadedReservations are called as a pair.
     * loadPage calls only addLoadedReservations.
     */
    void clearLoadedReservations();

    void addLoadedReservations(List<RestaurantReservation> reservations);

    boolean hasLoadedReservations();

    void onTaxiRequestStopped();

    Context getContext();

    Location getLocation();

    void startActivityForResult(Intent intent, int requestCode);
}
