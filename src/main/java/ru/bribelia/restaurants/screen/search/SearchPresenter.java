/*
 * Drives the search screen. It keeps the current query, page and selected tags, asks SearchStorage
 * for matching restaurants, and pushes results, tag chips, loading and error states to the
 * SearchView. Query and tag changes go through search, which restarts at page one; scroll paging
 * goes through refresh and retry through reload. All three end in loadPage, which disposes any
 * running request before subscribing to a new one.
 */
package ru.bribelia.restaurants.screen.search;

import android.text.TextUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.search.SearchRestaurantResponse;
import ru.bribelia.restaurants.domain.search.SearchTag;
import ru.bribelia.restaurants.domain.search.Suggestion;
import ru.bribelia.restaurants.domain.search.SuggestionRestGroup;
import ru.bribelia.restaurants.domain.search.SuggestionTag;
import ru.bribelia.restaurants.domain.superlist.SuperListItem;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.storage.restaurant.RestaurantMapper;
import ru.bribelia.restaurants.storage.search.SearchStorage;
import ru.bribelia.restaurants.utils.TextFormatter;

public class SearchPresenter extends BasePresenter<SearchView> {

    private final SearchView view;
    private final Navigator navigator;
    private final SearchStorage searchStorage;
    private final TrackingFacade analytics;
    private final RestaurantMapper restaurantMapper;

    private Disposable searchSubscription;
    /**
     * Shared with the view: showTags and searchByTags get this same set object, not a copy.
     */
    private Set<SearchTag> selectedTags = new HashSet<>();
    /**
     * Starts empty, so tag changes made before any text suggestion search with an empty query.
     */
    private String currentQuery = "";
    private int currentPage = 1;

    SearchPresenter(final SearchView view, final Navigator navigator, final SearchStorage searchStorage, final TrackingFacade analytics,
            final RestaurantMapper restaurantMapper) {
        this.view = view;
        this.navigator =navigator;
        this.searchStorage = searchStorage;
        this.analytics = analytics;
        this.restaurantMapper = restaurantMapper;
    }

    @Override
    public void onStart() {
        super.onStart();

        analytics.trackSearchingResultsScreen();
    }

    /**
     * Example: with tags A and B selected and query "pizza", removing A searches "pizza" from page
     * 1 with only B and tracks the string "B".
     */
    void removeTag(SearchTag tag) {
        selectedTags.remove(tag);

        search(currentQuery);
        analytics.trackFilter(TextFormatter.join(selectedTags, " - "));
    }

    void openMap(List<Restaurant> placesList) {
        navigator.openPlacesMap(view.getHostActivity(), placesList, false);
        analytics.trackSearchingMapScreen();
    }

    void onSuggestionSelected(Suggestion suggestion) {
        // A tag suggestion yields an empty query, so picking one clears the current text query
        // while adding the tag.
        String query = suggestionToQuery(suggestion);
        view.setQuery(TextUtils.isEmpty(query) ? "" : query);
        search(query);
    }

    private void search(String query) {
        currentQuery = query;
        currentPage = 1;

        loadPage(currentPage, query);
    }

    private String suggestionToQuery(Suggestion suggestion) {
        String query = "";

        // A null suggestion leads to a search with an empty query and the current tags.
        if (suggestion == null) {
            return query;
        }

        if (suggestion instanceof SuggestionRestGroup) {
            query = suggestion.getName();
        } else if (suggestion instanceof SuggestionTag) {
            SearchTag tag = new SearchTag(suggestion.getName(), ((SuggestionTag) suggestion).getId());
            selectedTags.add(tag);
             view.showTags(getSelectedTags());
        }

        return query;
    }

    void onSuperItemClick(SuperListItem item) {
        navigator.openRestaurantList(view.getHostActivity(), item);
    }

    void onRestaurantClick(Restaurant item) {
        navigator.openRestaurant(view.getHostActivity(), item);
        analytics.trackPromotedRestaurant(item, true);
    }

    void refresh(int page) {
        loadPage(page, currentQuery);
    }

    void reload() {
        loadPage(currentPage, currentQuery);
    }

    private void loadPage(final int page, String query) {
        currentPage = page;

        // Only the first page shows the full loading state; later pages load while the list stays
        // visible.
        if (currentPage == 1) {
            view.showLoading();
        }

        // Cancel the previous search before starting a new one
        if (searchSubscription != null && !searchSubscription.isDisposed()) {
            searchSubscription.dispose();
        }

        searchSubscription = searchStorage.searchByTags(query, page, getSelectedTags())
                .compose(this.<SearchRestaurantResponse>singleTransformer())
                .subscribe(new Consumer<SearchRestaurantResponse>() {
                    @Override
                    public void accept(SearchRestaurantResponse restaurantResponse) {
                        // Example: a response for page 3 is appended to the list, while a response
                        // for page 1 replaces it.
                        handleResponse(restaurantResponse, page != 1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The error is reported through the base presenter and the view switches
                        // to its error state. currentPage still holds the failed page, so reload
                        // retries it.
                        reportError(this, throwable);
                        view.showError();
                    }
                });
    }

    private void handleResponse(SearchRestaurantResponse response, boolean paginated) {
        List<Restaurant> restaurantList = restaurantMapper.fromListDto(response.getRestaurantList());
        if (!paginated) {
            view.showResults(restaurantList, response.getSuperList());
        } else {
            view.appendResults(restaurantList, response.getSuperList());
        }


        // The page number from the response becomes the scroll listener's limit, and the content
        // state is shown after the list is filled.
        showPage(response.getPage());
        analytics.trackPromotedRestaurants(restaurantList, true);
    }

    /**
     * Replaces the whole selection rather than merging, so tags missing from the list are dropped;
     * duplicates in the list collapse in the set.
     */
    void setTags(List<SearchTag> tags) {
        selectedTags.clear();
        selectedTags.addAll(tags);

        view.showTags(getSelectedTags());

        search(currentQuery);
    }

    private Set<SearchTag> getSelectedTags() {
        return selectedTags;
    }

    private void showPage(int page) {
        view.setMaxPages(page);
        view.showContent();
    }

    void openTags() {
        // The navigator gets a list copy of the set, so changes made on the tags screen do not
        // touch selectedTags until setTags runs.
        navigator.openTags(view.getHostActivity(), new ArrayList(getSelectedTags()));
    }

}
