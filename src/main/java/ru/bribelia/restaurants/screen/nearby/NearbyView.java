package ru.bribelia.restaurants.screen.nearby;

import android.app.Activity;
import android.os.Bundle;

import io.b.p;

import java.util.List;

import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.search.SearchTag;
import ru.bribelia.restaurants.screen.base.ViewMarker;

/**
 * View contract handed to NearbyPresenter's constructor. Marker methods take RestaurantMarker
 * items built by NearbyMarkers.
 */
public interface NearbyView extends ViewMarker {

    void showMarkers(List<RestaurantMarker> markers, NearbyFragment.SortOrder sortOrder);

    void showRestaurants(List<Restaurant> nearbyRestaurants, boolean saveState);

    void showMarker(RestaurantMarker marker);

    /**
     * Decides whether a click on this map key refers to the currently selected marker.
     */
    boolean isMarkerSelected(com.google.android.gms.maps.model.c_2 clickedMarker);

    com.google.android.gms.maps.g getMap();

    void removeMarker(RestaurantMarker toggledMarker);

    void onDestroyed();

    int getViewId();

    void observableTransformer();

    Bundle getSavedState();

    p<List<SearchTag>> searchTags();

    boolean hasLocationPermission();

    void showSearchTags();

    void showEmptyState();

    Activity getHostActivity();

    void onCreated();
}
