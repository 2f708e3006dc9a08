/*
 * Screen operations the presenter calls on the reservation fragment: page loading, leave
 * confirmation, finishing, and the finished check.
 */
package ru.bribelia.restaurants.screen.reservation;

import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface ReservationView extends ViewMarker {

    void loadUrl(String url);

    void showConfirmDialog();

    void finishWithResult();

    /**
     * Reports whether the booking page has reached its end, which handleBack uses to choose
     * between finishing and confirming.
     */
    boolean hasFinished();
}
