/*
 * Declares storage of restaurant ids added to super lists, keyed by super list id: synchronous
 * read and save for one list, plus asynchronous read-all and deletions.
 */
package ru.bribelia.restaurants.storage.superlist;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.Map;
import java.util.Set;

public interface AddedRestaurantCache {

    Set<Integer> getLocalNewRestaunransId(Integer superListId);

    Single<Map<Integer, Set<Integer>>> getAllAddedRestaurant();

    Completable deleteAddedRestaurantsById(Integer superListId);

    Completable deleteRestaurantItem(Integer superListId, Integer restaurantId);

    void saveSet(Integer superListId, Set<Integer> restaurantIds);
}
