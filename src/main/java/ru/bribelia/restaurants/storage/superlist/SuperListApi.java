/*
 * Declares Retrofit endpoints for super lists, the featured list, user favorites and modified
 * lists, each answered as an RxJava Single. Most calls carry a "since" timestamp and a Cookie
 * header, but favorites by super list id sends neither. The two "feature/" methods hit the same
 * path and decode the body into different types.
 */
package ru.bribelia.restaurants.storage.superlist;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Single;

import ru.bribelia.restaurants.domain.superlist.FeaturedModel;
import ru.bribelia.restaurants.domain.superlist.FeaturedUserDataModel;
import ru.bribelia.restaurants.domain.superlist.NewRestaurantListModel;
import ru.bribelia.restaurants.domain.superlist.RestaurantSuperList;

public interface SuperListApi {
    /**
     * Returns one page of super lists; "num_pages" in the response gives the total page count.
     */
    @GET("superlist/")
    Single<SuperListResponse> getSuperList(@Query("since")
                                              long since,
                                      @Query("page")
                                              int page,
                                      @Header("Cookie")
                                              String cookie);

    /**
     * Same path as getFeatured, but without page or rlist, and decodes the body as a single super
     * list item.
     */
    @GET("feature/")
    Single<SuperListItemDto> getRestaurantsFeatured(@Query("lat")
                                                       double lat,
                                               @Query("lng")
                                                       double lng,
                                               @Query("since")
                                                       long since,
                                               @Header("Cookie")
                                                       String cookie);

    /**
     * The "lng" query value comes from the lon argument. In the storage, the one caller passes 1
     * for rlist.
     */
    @GET("feature/")
    Single<FeaturedModel> getFeatured(@Query("page")
                                         int page,
                                 @Query("since")
                                         long since,
                                 @Query("lat")
                                         double lat,
                                 @Query("lng")
                                         double lon,
                                 @Query("rlist")
                                         int rlist,
                                 @Header("Cookie")
                                         String cookie);

    /**
     * Fetches the user's favorites for the featured list, sent with the city cookie.
     */
    @GET("proxy/feature/userdata/")
    Single<FeaturedUserDataModel> getFeatureUserData(@Header("Cookie")
                                                        String cookie);

    /**
     * Sends only the id in the path, with no Cookie header.
     */
    @GET("proxy/superlist/{superListId}/userdata/")
    Single<FeaturedUserDataModel> getFavoriteRestaurantBySuperListId(@Path("superListId")
                                                                        int superListId);

    /**
     * Returns lists changed since the given timestamp, each with its restaurant ids; the storage
     * merges these with the local cache.
     */
    @GET("superlist/modified/")
    Single<NewRestaurantListModel> getAllModifiedRestaurant(@Query("since")
                                                               long since,
                                                       @Header("Cookie")
                                                               String cookie);

    @GET("superlist/{id}/")
    Single<RestaurantSuperList> getSuperListById(@Path("id")
                                                    Integer superListId,
                                            @Query("page")
                                                    int page,
                                            @Query("lat")
                                                    Double lat,
                                            @Query("lng")
                                                    Double lng,
                                            @Query("since")
                                                    long since,
                                            @Header("Cookie")
                                                    String cookie);

    /**
     * Overload that looks up a list by a string id on the "slug" path, without location or since.
     */
    @GET("superlist/{id}/slug/")
    Single<RestaurantSuperList> getSuperListById(@Path("id")
                                                    String id,
                                            @Query("page")
                                                    int page,
                                            @Header("Cookie")
                                                    String cookie);
}
