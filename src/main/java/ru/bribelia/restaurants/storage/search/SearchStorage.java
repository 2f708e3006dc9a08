/*
 * Contract for search data: suggestions and history, tags, restaurant searches by tags, location
 * or area, and a check and clear for the tag cache. Unlike SearchCache, clearing tags here returns
 * a Completable. The nearby search takes a page index, preferences, cursor, radius, location, id
 * and order.
 */
package ru.bribelia.restaurants.storage.search;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Set;

import ru.bribelia.restaurants.domain.search.SearchRestaurantResponse;
import ru.bribelia.restaurants.domain.search.SearchTag;
import ru.bribelia.restaurants.domain.search.Suggestion;

public interface SearchStorage {

    Single<List<Suggestion>> loadSearchSuggest(String query);
    Single<List<Suggestion>> loadHistory();
    Completable saveSearchSuggestion(Suggestion searchSuggestion);

    Single<SearchTag> getBonusTag();
    Single<List<SearchTag>> loadTags();

    Single<SearchRestaurantResponse> searchByTags(String tag, int page, Set<SearchTag> tags);
    Single<SearchRestaurantResponse> getNearbySingle(int pageIndex, List<SearchTag> preferences, String cursor, int nearbyRadius, LatLng location  , Integer id, String order);
    Single<SearchRestaurantResponse> search(String areaFilter, int pageIndex);

    boolean isCachedTagsExist();

    Completable clearTagsCache();
}
