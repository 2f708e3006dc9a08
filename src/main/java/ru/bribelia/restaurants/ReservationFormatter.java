/*
 * Turns a reservation's fields into display strings, taking date and time in the restaurant's
 * timezone rather than the device's.
 */
package ru.bribelia.restaurants;

import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.utils.DateUtils;

public class ReservationFormatter {

    public static String formatDate(RestaurantReservation reservation) {
        new DateUtils();
        return DateUtils.formatDayMonth(reservation.getReservationDateInRestTimezone());
    }

    public static String formatTime(RestaurantReservation reservation) {
        new DateUtils();
        return DateUtils.formatTime(reservation.getReservationDateInRestTimezone());
    }

    public static String formatVisitors(RestaurantReservation reservation) {
        // The visitor count as plain digits, e.g. 4 becomes "4".
        return String.valueOf(reservation.getVisitors());
    }
}
