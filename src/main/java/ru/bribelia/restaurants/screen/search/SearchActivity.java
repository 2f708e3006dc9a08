/*
 * Hosts the search screen. On creation it shows a SearchFragment, either plain with the suggestion
 * fragment pushed on top, or seeded with tags from the launching intent. Two flags record whether
 * the user picked a suggestion or went back to results, and back presses use them to either close
 * the activity or return from suggestions to results.
 */
package ru.bribelia.restaurants.screen.search;

import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import ru.bribelia.restaurants.domain.search.SearchTag;
import ru.bribelia.restaurants.domain.search.Suggestion;
import ru.bribelia.restaurants.screen.base.FragmentContainerActivity;

public class SearchActivity extends FragmentContainerActivity {

    private SearchFragment searchFragment;
    private SuggestSearchFragment suggestFragment;
    private boolean hasSuggestion = false;
    private boolean suggestionShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        suggestFragment = SuggestSearchFragment.newInstance();
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        // Without the tags extra the user starts on suggestions, and the suggest fragment goes on
        // the back stack so it can be popped later.
        if (intent == null || !intent.hasExtra("SELECTED_TAGS")) {
            searchFragment = SearchFragment.newInstance();
            replaceFragment(searchFragment, false);
            showSuggest();
        } else {
            // The extra is read as a raw ArrayList and handed to the fragment's arguments, and no
            // suggestion screen is shown in this branch.
            final ArrayList<SearchTag> filters = (ArrayList) intent.getSerializableExtra("SELECTED_TAGS");
            searchFragment = SearchFragment.newInstanceWithTags(filters);
            replaceFragment(searchFragment, false);
        }
    }

    @Override public void onBackPressed() {
        // hasSuggestion is true after a suggestion is picked or results are shown, and false again
        // after showSuggest.
        if (hasSuggestion) {
            finish();
            return;
        }
        handleBack();
    }

    public void showSuggest() {
        hasSuggestion = false;
        replaceFragment(suggestFragment, true);
    }

    public void onSuggestionPicked(Suggestion suggestion) {
        hasSuggestion = true;
        searchFragment.showSuggestion(suggestion);
    }

    // Removes the suggestion screen and returns to the results
    public void showSearchResults() {
        // suggestionShown is never cleared, so once it is set, a back press that reaches
        // handleBack goes here instead of finishing.
        suggestionShown = true;
        hasSuggestion = true;
        getSupportFragmentManager().beginTransaction().remove(suggestFragment).commit();
        getSupportFragmentManager().popBackStack();
    }

    public void handleBack() {
        if (suggestionShown) {
            showSearchResults();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the current SearchFragment takes the chosen tags (FragmentContainerActivity)
        super.onActivityResult(requestCode, resultCode, data);
    }
}
