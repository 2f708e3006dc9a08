package ru.bribelia.restaurants.screen.bonus.info.gift_restaurants;

import android.app.Activity;
import android.location.Location;

import java.util.List;

import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.screen.base.ViewMarker;

/**
 * The list of restaurants that accept gift certificates. location may be null; it only feeds the
 * distance shown on each card.
 */
public interface GiftCertificateRestaurantListView extends ViewMarker {

    void showRestaurants(List<Restaurant> restaurants, Location location);

    void setLoadingVisible(boolean visible);

    void showError();

    Activity getActivity();
}
