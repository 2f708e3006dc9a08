/*
 * Serves restaurant search, suggestions and search tags by combining remote API calls, a local
 * search cache and the city cookie read from the city cache on every request. Restaurant searches
 * first split the selected tags into two id sets with TagIdData and then call findRestaurants with
 * the arguments that apply to that kind of search. Suggestions are fetched, cleared of null
 * entries and mapped one by one through SuggestionFactory. Tags are served from the cache when
 * present; otherwise filter and station responses are zipped, turned into tags by TagFactory and
 * saved back to the cache. getBonusTag picks one tag out of that same tag list.
 */
package ru.bribelia.restaurants.storage.search;

import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.bribelia.restaurants.domain.search.SearchRestaurantResponse;
import ru.bribelia.restaurants.domain.search.SearchTag;
import ru.bribelia.restaurants.domain.search.Suggestion;
import ru.bribelia.restaurants.storage.city.CityCache;

public class SearchStorageImpl
        implements SearchStorage {

    private final SearchApi searchApi;
    private final SearchCache searchCache;
    private final CityCache cityCache;
    private final TagFactory tagFactory;
    private final SuggestionFactory mSuggestionFactory;

    public SearchStorageImpl(SearchApi searchApi,
                             SearchCache searchCache,
                             CityCache cityCache,
                             TagFactory tagFactory,
                             SuggestionFactory mSuggestionFactory) {
        this.searchApi = searchApi;
        this.searchCache = searchCache;
        this.cityCache = cityCache;
        this.tagFactory = tagFactory;
        this.mSuggestionFactory = mSuggestionFactory;
    }

    @Override
    public Single<SearchRestaurantResponse>
    search(String query, int page) {
        // Plain text search sends only the page, the query and the city cookie; every tag,
        // location, time zone and cuisine argument is null.
        return searchApi.findRestaurants(page, null, null, query, null, null, null, null, null, cityCache.getCityCookie());
    }

    @Override
    public Single<SearchRestaurantResponse> searchByTags(String query, int page, Set<SearchTag> selectedTags) {
        // Selected tags that are search filters go into the rest-tag set and all others into the
        // tag set; the Set is copied into a list only because fillIds takes a List.
        TagIdData tagData = new TagIdData();
        tagData.fillIds(new ArrayList<>(selectedTags));
        return searchApi.findRestaurants(page, tagData.getTagIds(), tagData.getRestTagIds(), query, null, null, null, null, null,
                cityCache.getCityCookie());
    }

    @Override
    public Single<List<Suggestion>> loadHistory() {
        return searchCache.getSearchSuggestion();
    }

    @Override
    public Single<List<Suggestion>> loadSearchSuggest(String query) {
        // TextUtils.isEmpty is true for both null and "", so either one uses the overload that
        // takes only the cookie.
        Single<SearchSuggestionModel> response = TextUtils.isEmpty(query)
                ? searchApi.getSearchSuggestions(cityCache.getCityCookie())
                : searchApi.getSearchSuggestions(query, cityCache.getCityCookie());
        // Each item of the response is emitted separately, filtered, mapped and then gathered back
        // into one list by toList; RxJava rejects a null Iterable, so a response with no suggests
        // list makes the Single fail.
        return response.flattenAsObservable(new Function<SearchSuggestionModel, Iterable<SearchSuggestionModel.SearchSuggestionItem>>() {
            @Override
            public Iterable<SearchSuggestionModel.SearchSuggestionItem> apply(SearchSuggestionModel searchSuggestionModel) throws Exception {
                return searchSuggestionModel.getSuggests();
            }
        }).filter(new Predicate<SearchSuggestionModel.SearchSuggestionItem>() {
            @Override
            public boolean test(SearchSuggestionModel.SearchSuggestionItem item) throws Exception {
                // Null entries are dropped here because createFrom reads the item's fields
                // directly.
                return item != null;
            }
        }).map(new Function<SearchSuggestionModel.SearchSuggestionItem, Suggestion>() {
            @Override
            public Suggestion apply(SearchSuggestionModel.SearchSuggestionItem searchSuggestion) throws Exception {
                return mSuggestionFactory.createFrom(searchSuggestion);
            }
        }).toList();
    }

    @Override
    public Single<List<SearchTag>> loadTags() {
        Single<List<SearchTag>> result;
        // The cache is checked, and getCachedTags is read, when loadTags is called, not when the
        // returned Single is subscribed.
        if (searchCache.isCachedTagsExist()) {
            result = Single.just(searchCache.getCachedTags());
        } else {
            String cookie = cityCache.getCityCookie();
            Single<FiltersResponse> filters = searchApi.getTagForSearchFilters(cookie);
            // Only the stations call gets subscribeOn(io); the filters call runs on whatever
            // scheduler subscribes to the zipped result.
            Single<SearchSuggestionModel> stations = searchApi.getStations(cookie).subscribeOn(Schedulers.io());

            // The zip emits only after both calls succeed; if either one fails, the result fails
            // and nothing is saved to the cache.
            result = Single.zip(filters, stations, new BiFunction<FiltersResponse, SearchSuggestionModel, List<SearchTag>>() {
                @Override
                public List<SearchTag> apply(FiltersResponse filters, SearchSuggestionModel stationResponse) throws Exception {
                    List<SearchTag> tags = tagFactory.createTagList(filters, stationResponse);
                    // Saving before returning means the next loadTags call finds isCachedTagsExist
                    // true and skips the network.
                    searchCache.saveTags(tags);
                    return tags;
                }
            });
        }
        return result;
    }

    @Override
    public boolean isCachedTagsExist() {
        return searchCache.isCachedTagsExist();
    }

    @Override
    public Completable saveSearchSuggestion(Suggestion searchSuggestion) {
        return searchCache.saveSearchSuggestion(searchSuggestion);
    }

    @Override
    public Single<SearchTag> getBonusTag() {
        // A failed tag load becomes an empty list, and an empty list or a list without a match
        // then ends in firstOrError's NoSuchElementException rather than in the load error.
        return (searchCache.isCachedTagsExist()
                ? Single.just(searchCache.getCachedTags())
                : loadTags())
                .onErrorReturnItem(Collections.<SearchTag>emptyList())
                .flattenAsObservable(new Function<List<SearchTag>, Iterable<SearchTag>>() {
                    @Override
                    public Iterable<SearchTag> apply(List<SearchTag> tags) throws Exception {
                        return tags;
                    }
                })
                .filter(new Predicate<SearchTag>() {
                    @Override
                    public boolean test(SearchTag searchTag) throws Exception {
                        // "bonus".equals also handles a null short name, and only search-filter
                        // tags can match; if several match, the first in list order wins.
                        return searchTag.isSearchFilter()
                                && "bonus".equals(searchTag.getShortName());
                    }
                }).firstOrError();
    }

    @Override
    public Single<SearchRestaurantResponse> getNearbySingle(int q, List<SearchTag> selectedTags, String szCity, int searchType,
                                                       LatLng location, Integer timeZone, String cuisine) {

        // Here a List is passed to fillIds directly, and location is read without a check, so it
        // must not be null.
        TagIdData tagIdData = new TagIdData();
        tagIdData.fillIds(selectedTags);

        // q takes the argument position that the other searches fill with the page number.
        return searchApi.findRestaurants
                (q, tagIdData.getTagIds(), tagIdData.getRestTagIds(), szCity, searchType, location.latitude,
                        location.longitude, timeZone, cuisine, cityCache.getCityCookie());
    }

    @Override
    public Completable clearTagsCache() {
        // The cache is cleared only when the returned Completable is subscribed; calling
        // clearTagsCache alone does nothing.
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                searchCache.clearTagsCache();
            }
        });
    }

    SuggestionFactory getSuggestionFactory() {
        return mSuggestionFactory;
    }

    TagFactory getTagFactory() {
        return tagFactory;
    }

    /**
     * TagIdData is a fresh accumulator for each call, and its HashSets drop duplicate ids. For
     * example, tags (filter, 5), (plain, 7) and (plain, 7) give restTagIds {5} and tagIds {7}.
     */
    private static class TagIdData {
        Set<Long> tagIds = new HashSet<>();
        Set<Long> restTagIds = new HashSet<>();

        void fillIds(List<SearchTag> selectedTags) {
            for (SearchTag searchTag : selectedTags) {
                if (searchTag.isSearchFilter()) {
                    addRestTagId(searchTag.getId());
                } else {
                    addTagId(searchTag.getId());
                }
            }
        }

        Set<Long> getTagIds() {
            return tagIds;
        }

        Set<Long> getRestTagIds() {
            // An empty rest-tag set is returned as null, while getTagIds returns its set even when
            // it is empty.
            return restTagIds.isEmpty() ? null : restTagIds;
        }

        void addTagId(Long id) {
            tagIds.add(id);
        }

        void addRestTagId(Long id) {
            restTagIds.add(id);
        }
    }
}
