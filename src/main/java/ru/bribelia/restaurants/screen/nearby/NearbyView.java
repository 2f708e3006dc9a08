/*
 * Contract the NearbyPresenter's view fulfils. It covers showing restaurant lists and map markers,
 * the marker card, progress and empty states, and gives access to the map projection, launch
 * arguments, host activity and a stream of search tags.
 */
package ru.bribelia.restaurants.screen.nearby;

import android.app.Activity;
import android.os.Bundle;

import io.reactivex.Observable;

import java.util.List;

import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.search.SearchTag;
import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface NearbyView extends ViewMarker {

    void showMarkers(List<RestaurantMarker> markers, NearbyFragment.SortOrder sortOrder);

    void showRestaurants(List<Restaurant> nearbyRestaurants, boolean saveState);

    void showMarker(RestaurantMarker marker);

    /**
     * Decides whether this map marker is one the view placed.
     */
    boolean isMarkerAdded(com.google.android.gms.maps.model.Marker clickedMarker);

    com.google.android.gms.maps.Projection getMapProjection();

    void showMarkerCard(RestaurantMarker toggledMarker);

    void showNoResults();

    int getCardVisibility();

    void hideMarkerCard();

    Bundle getLaunchArguments();

    /**
     * Returns a plain Observable, unlike NearbyTagView.observeTags, which hands out a
     * BehaviorSubject.
     */
    Observable<List<SearchTag>> searchTags();

    boolean isMapAvailable();

    void showProgress();

    void hideProgress();

    Activity getHostActivity();

    void resetMap();
}
