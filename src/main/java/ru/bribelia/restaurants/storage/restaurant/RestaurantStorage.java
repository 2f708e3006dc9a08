/*
 * Declares the restaurant data operations the rest of the app uses. Remote reads and writes return
 * RxJava Single or Completable values, which do nothing until subscribed. getTableReservationUrl
 * is the one synchronous member and only builds a string. RestaurantStorageImpl in the same
 * package implements it.
 */
package ru.bribelia.restaurants.storage.restaurant;

import android.location.Location;
import android.net.Uri;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.campaign.Campaign;
import ru.bribelia.restaurants.domain.restaurant.HistoryRest;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantCardBindData;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantInfo;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantUserData;
import ru.bribelia.restaurants.domain.restaurant.card.Video;
import ru.bribelia.restaurants.domain.restaurant.favorite.RestaurantsListModel;

public interface RestaurantStorage {

    /**
     * Same as the three-argument overload with no campaign; RestaurantStorageImpl passes null,
     * which becomes a null campaign id.
     */
    Single<RestaurantCardBindData> getRestaurantInfo(UserInfoModel userInfo, int restId);

    Single<RestaurantCardBindData> getRestaurantInfo(UserInfoModel userInfo, int restId, Campaign campaign);

    Single<RestaurantInfo> getRestaurantInfoById(int restId, Integer campaignId);

    /**
     * In RestaurantStorageImpl, a user without stored info gets an empty RestaurantUserData and no
     * request is made.
     */
    Single<RestaurantUserData> getRestaurantUserData(int restId, UserInfoModel userInfo);

    Completable addRestaurantRating(int restId, int reviewId);

    Completable removeRestaurantRating(int restId);

    String getTableReservationUrl(int restaurantId);

    Completable saveRestaurantHistory(Restaurant restaurant);

    Completable addRestaurantToFavorite(int restaurantId);

    Completable removeRestaurantFromFavorite(int restaurantId);

    Completable clearRandomRestaurantSet();

    /**
     * Yields a Restaurant holding only an id; when no id can be found, the Single fails instead of
     * emitting.
     */
    Single<Restaurant> getLastRandomRestaurant(Location location);

    Single<RestaurantsListModel> getLikedRestaurants(int userId);

    Single<RestaurantsListModel> getFavoritesRestaurants(int userId);

    Single<Uri> getVideo(Video video);

    Single<List<HistoryRest>> getRestaurantHistory();

    Single<List<Restaurant>> getGiftCertRestaurantList();
}
