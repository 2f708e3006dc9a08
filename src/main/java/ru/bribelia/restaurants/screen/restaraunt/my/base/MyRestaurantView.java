/*
 * Contract the presenter drives for a list tab: loading and error states, list updates, the
 * placeholder card's visibility as a View constant, and the host activity used for navigation.
 */
package ru.bribelia.restaurants.screen.restaraunt.my.base;

import android.app.Activity;

import java.util.List;

import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface MyRestaurantView extends ViewMarker {
    void showRestaurants(List<Restaurant> restaurants, int numPages);

    Activity getHostActivity();

    void setPlugVisibility(int gone);

    void showLoading();

    void hideLoading();

    void clearRestaurants();

    void showLoadError();
}
