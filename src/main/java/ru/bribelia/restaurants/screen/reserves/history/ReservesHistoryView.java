/*
 * Extends ReservesView with the two calls ReservesHistoryPresenter makes for a tapped reservation:
 * show its popup menu or open its restaurant.
 */
package ru.bribelia.restaurants.screen.reserves.history;

import android.widget.ImageView;

import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.screen.reserves.ReservesView;

public interface ReservesHistoryView extends ReservesView {
    void showReserveMenu(RestaurantReservation reserve, ImageView menu);
    void openRestaurantCard(RestaurantReservation reserve);
}
