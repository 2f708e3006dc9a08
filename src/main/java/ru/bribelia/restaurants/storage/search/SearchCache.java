/*
 * Contract for search data kept on the device: history suggestions, read and saved asynchronously,
 * and an in-memory tag list reached by plain synchronous calls.
 */
package ru.bribelia.restaurants.storage.search;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import ru.bribelia.restaurants.domain.search.SearchTag;
import ru.bribelia.restaurants.domain.search.Suggestion;

public interface SearchCache {

    Single<List<Suggestion>> getSearchSuggestion();

    Completable saveSearchSuggestion(Suggestion searchSuggestion);

    void saveTags(List<SearchTag> tagList);

    List<SearchTag> getCachedTags();
    void clearTagsCache();

    boolean isCachedTagsExist();
}
