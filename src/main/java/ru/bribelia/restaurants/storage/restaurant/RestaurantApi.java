/*
 * Retrofit declaration of the restaurant endpoints. Completable calls are used for actions whose
 * reply body is not read, such as likes and favorites, and Single calls deliver one parsed
 * response. Calls that need the user's session take the session string as a Cookie header, while
 * the others send no header here. Path segments are filled from @Path arguments, so the restaurant
 * id is part of the URL rather than the query.
 */
package ru.bribelia.restaurants.storage.restaurant;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import ru.bribelia.restaurants.domain.restaurant.card.RestaurantUserData;
import ru.bribelia.restaurants.domain.restaurant.card.VideoStream;
import ru.bribelia.restaurants.domain.restaurant.favorite.RestaurantsListModel;
import ru.bribelia.restaurants.domain.search.SearchRestaurantResponse;
import ru.bribelia.restaurants.storage.restaurant.dto.RestaurantRequestModel;
import ru.bribelia.restaurants.storage.review.ReviewsModelDto;

public interface RestaurantApi {

    @POST("proxy/restaurants/{restaurantId}/likes/add/")
    @FormUrlEncoded
    Completable addRestaurantRating(@Header("Cookie") String authorization,
                                    @Path("restaurantId") int restaurantId,
                                    @Field("is_positive") int isPositive);

    /**
     * Removes the user's reaction; unlike the add call it sends no body fields.
     */
    @POST("proxy/restaurants/{restaurantId}/likes/remove/")
    Completable removeRestaurantRating(@Header("Cookie") String authorization,
                                       @Path("restaurantId") int restaurantId);

    /**
     * Retrofit leaves out a query parameter whose value is null, so cid may be passed as null to
     * request the restaurant without it.
     */
    @GET("restaurants/{restaurantId}/")
    Single<RestaurantRequestModel> getRestaurantInfoById(@Path("restaurantId") int restaurantId,
                                                         @Query("cid") Integer cid,
                                                         @Header("Cookie") String authorization);

    @GET("proxy/restaurants/{restaurantId}/userdata/")
    Single<RestaurantUserData> getRestaurantUserDataById(@Path("restaurantId") int restaurantId);

    @GET("proxy/restaurants/{restaurantId}/reviews/top/")
    Single<ReviewsModelDto> getRestaurantTopReviews(@Path("restaurantId") int restaurantId,
                                                    @Query("page") int page,
                                                    @Header("Cookie") String authorization);

    /**
     * Returns only restaurant ids for the given coordinates, not full restaurant data.
     */
    @GET("random/list/")
    Single<List<Integer>> getRandomRestaurant(@Query("lat") double lat,
                                              @Query("lng") double lng,
                                              @Header("Cookie") String authorization);

    @POST("proxy/restaurants/{restaurantId}/favorites/add/")
    Completable addRestaurantToFavorite(@Path("restaurantId") int restaurantId);

    @POST("proxy/restaurants/{restaurantId}/favorites/remove/")
    Completable removeRestaurantFromFavorite(@Path("restaurantId") int restaurantId);

    @GET("gift/certificate/restaurants/")
    Single<SearchRestaurantResponse> getGiftCertRestaurantList();

    @GET("proxy/video/{platformId}/url/")
    Single<VideoStream> getVideo(@Path("platformId") String platformId);

    /**
     * Paged result; the page number goes in the query string, as it does for
     * getFavoritesRestaurants.
     */
    @GET("proxy/restaurants/list/liked/")
    Single<RestaurantsListModel> getLikedRestaurants(@Query("page") int page);

    @GET("proxy/restaurants/list/favorites/")
    Single<RestaurantsListModel> getFavoritesRestaurants(@Query("page") int page);
}
