/*
 * Pairs a Restaurant with a Date in a holder that stores both references exactly as passed, null
 * included.
 */
package ru.bribelia.restaurants.domain.restaurant;

import java.util.Date;

public class HistoryRest {
    private final Restaurant restaurant;
    private final Date date;

    public HistoryRest(final Restaurant restaurant, final Date date) {
        this.restaurant = restaurant;
        this.date = date;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public Date getDate() {
        return date;
    }
}
