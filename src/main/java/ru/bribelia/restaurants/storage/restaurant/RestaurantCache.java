/*
 * Contract for local restaurant state: a one-at-a-time queue of random restaurant ids bound to the
 * location they were saved for, and an ordered history of RestaurantHistoryDao records.
 */
package ru.bribelia.restaurants.storage.restaurant;

import android.location.Location;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;
import java.util.Set;

public interface RestaurantCache {

    void saveRandomRestaurantIds(Set<Integer> restaurantIds,
                                 Location location);
    Maybe<Integer> getLatestRandomRestaurantId(Location location);
    void clearRandomRestaurantIds();
    Single<List<RestaurantHistoryDao>> getRestaurantHistory();
    Completable saveRestaurantHistory(RestaurantHistoryDao restaurantHistoryDao);
}
