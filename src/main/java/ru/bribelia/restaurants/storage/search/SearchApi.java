/*
 * Retrofit declarations for the search endpoints. Each returns a single response and sends the
 * session cookie in a Cookie header.
 */
package ru.bribelia.restaurants.storage.search;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import io.reactivex.Single;

import java.util.Set;

import ru.bribelia.restaurants.domain.search.SearchRestaurantResponse;

public interface SearchApi {

    @GET("station/list/")
    Single<SearchSuggestionModel> getStations(@Header("Cookie") String cookie);

    @GET("search/suggest/")
    Single<SearchSuggestionModel> getSearchSuggestions(@Query("q") String query,
                                                   @Header("Cookie") String cookie);

    /**
     * Same path as the call above, without the q parameter.
     */
    @GET("search/suggest/")
    Single<SearchSuggestionModel> getSearchSuggestions(@Header("Cookie") String cookie);

    @GET("search/filters/")
    Single<FiltersResponse> getTagForSearchFilters(@Header("Cookie") String cookie);

    /**
     * Retrofit leaves out query parameters whose value is null, so radius, lat, lng, nearby, q and
     * order_by can be omitted. Each set sends one tags or filters parameter per element.
     */
    @GET("search/")
    Single<SearchRestaurantResponse> findRestaurants(@Query("page") int page,
                                                @Query("tags") Set<Long> tags,
                                                @Query("filters") Set<Long> filters,
                                                @Query("q") String query,
                                                @Query("radius") Integer radius,
                                                @Query("lat") Double lat,
                                                @Query("lng") Double lng,
                                                @Query("nearby") Integer nearby,
                                                @Query("order_by") String orderBy,
                                                @Header("Cookie") String cookie);
}
