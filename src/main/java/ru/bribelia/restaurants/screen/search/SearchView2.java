/*
 * Contract for a search-results screen. It shows results or recent results, each as a restaurant
 * list paired with a super-list list, and switches between loading, error and content states. It
 * also fills in the query text and tags and exposes its host Activity.
 */
package ru.bribelia.restaurants.screen.search;

import android.app.Activity;

import java.util.Collection;
import java.util.List;

import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.search.SearchTag;
import ru.bribelia.restaurants.domain.superlist.SuperListItem;
import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface SearchView2 extends ViewMarker {

    void showSearchResults(List<Restaurant> restaurants, List<SuperListItem> superListItems);

    void showLoading();

    void showError(int errorMessage);

    void setQuery(String query);

    void showTags(Collection<SearchTag> tags);

    void showRecentResults(List<Restaurant> restaurants, List<SuperListItem> superListItems);

    void showContent();

    void hideContent();

    Activity getHostActivity();
}
