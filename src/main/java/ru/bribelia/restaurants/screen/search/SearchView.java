package ru.bribelia.restaurants.screen.search;

import android.app.Activity;

import java.util.Collection;
import java.util.List;

import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.search.SearchTag;
import ru.bribelia.restaurants.domain.superlist.SuperListItem;
import ru.bribelia.restaurants.screen.base.ViewMarker;

/**
 * Contract the search results presenter talks to. Both result methods take restaurants and super
 * list items as separate lists, matching SearchAdapter.setData and appendData.
 */
public interface SearchView extends ViewMarker {

    void setQuery(String query);

    /**
     * Tells the view how many pages the server reported.
     */
    void setMaxPages(int page);

    void showLoading();

    void showTags(Collection<SearchTag> tags);

    /**
     * Replaces the rows with the first page of results.
     */
    void showResults(List<Restaurant> restaurants, List<SuperListItem> superListItems);

    /**
     * Adds the rows of a later page.
     */
    void appendResults(List<Restaurant> restaurants, List<SuperListItem> superListItems);

    void showContent();

    void showError();

    Activity getHostActivity();
}
