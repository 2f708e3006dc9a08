/*
 * Declares the super list operations: paged lists, featured and single lists with their
 * restaurants, favorites and modified ids, each returned as a Single. It also declares Completable
 * deletions of locally stored added restaurants. Some calls take a Location so the server can be
 * queried by position.
 */
package ru.bribelia.restaurants.storage.superlist;

import android.location.Location;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Map;
import java.util.Set;

import ru.bribelia.restaurants.domain.PageObject;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.superlist.FeatureRestaurantList;
import ru.bribelia.restaurants.domain.superlist.SuperListItem;

public interface SuperListStorage {
    Single<PageObject<SuperListItem>> getSuperList(int page);

    Single<SuperListItem> getRestaurantsFeaturedItem(Location location);

    Single<PageObject<Restaurant>> getSuperListById(Integer superListId, int page, Location location);

    Single<SuperListItem> getSuperListItem(Integer superListId, int page, Location location);

    Single<SuperListItem> getSuperListByStringId(String Id);

    /**
     * Returns a map from super list id to the ids of restaurants added to it.
     */
    Single<Map<Integer, Set<Integer>>> getAllModifiedRestaurant();

    Single<FeatureRestaurantList> getFeatureRestaurantList(int page, Location location);

    /**
     * Combines modified lists, favorites and the list's requested page into one result.
     */
    Single<FeatureRestaurantList> getFirstRequestRestaurantList(int page, Integer superListId, Location location);

    Single<Set<Integer>> getFeatureFavoriteRestaurant();

    Single<Set<Integer>> getFavoriteRestaunratBySuperListId(Integer superListId);

    Completable deleteAddedRestaurant(SuperListItem superListItem, Restaurant restaurant);

    Completable deleteAddedRestaurantsById(SuperListItem superListItem);
}
