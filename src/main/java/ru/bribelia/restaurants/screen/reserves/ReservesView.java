/*
 * Contract for a reservations list screen: appending or replacing the shown list together with a
 * page count, toggling the empty-state plug, showing an error, ending progress, and reaching the
 * host activity.
 */
package ru.bribelia.restaurants.screen.reserves;

import android.support.v4.app.FragmentActivity;

import java.util.List;

import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface ReservesView extends ViewMarker {

  void showReservations(List<RestaurantReservation> reservations);

  void replaceReservations(List<RestaurantReservation> reservations, int pages);

    void refreshList();

    void setPlugVisibility(int visibility);


    void showError();

    void hideProgress();

    FragmentActivity getHostActivity();
}
