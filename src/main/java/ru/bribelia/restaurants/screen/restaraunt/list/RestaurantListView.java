/*
 * Contract the restaurant list presenter uses to drive its screen. It covers pushing restaurants
 * with a total count, the super list item, the favourite, new and payment markers and the user
 * location, and toggling the progress, error and added-count display.
 */
package ru.bribelia.restaurants.screen.restaraunt.list;

import android.app.Activity;
import android.location.Location;

import java.util.List;
import java.util.Set;

import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.superlist.SuperListItem;
import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface RestaurantListView extends ViewMarker {
    void showRestaurants(List<Restaurant> restaurants, int totalResultCount);
    void showSuperListItem(SuperListItem superListItem);
    void setFavouriteIds(Set<Integer> favouriteIds);
    void setUserLocation(Location location);
    void setPaymentEnabled(Boolean paymentEnabled);
    void setNewRestaurantIds(Set<Integer> newRestaurantIds);
    void showError();
    void hideProgress();
    void hideAddedCount();
    void showProgress();
    Activity getHostActivity();
    void showAddedCount(int count);
}
