/*
 * Callbacks SuggestSearchPresenter uses to reach its screen: show suggestions or a load error,
 * report a chosen suggestion, open results, hide the keyboard, and read the current query and host
 * Activity.
 */
package ru.bribelia.restaurants.screen.search;

import android.app.Activity;

import java.util.List;

import ru.bribelia.restaurants.domain.search.Suggestion;
import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface SuggestSearchView extends ViewMarker {
    void showSuggestions(List<Suggestion> suggestions);

    void onSuggestionSelected(Suggestion suggestion);

    void openSearchResults();

    void hideKeyboard();

    void showLoadError();

    String getQuery();

    Activity getHostActivity();
}
