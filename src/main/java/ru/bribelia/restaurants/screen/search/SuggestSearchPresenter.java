/*
 * Produces the suggestion list for the search screen and acts on the user's choice. loadHistory
 * fetches saved history from storage and then loads suggestions for the view's current query.
 * loadSuggestions puts history entries that match the query ahead of the storage results, which
 * are grouped under header rows, keeps a copy in suggestions and sends the list to the view. A
 * click indexes that copy, saves the chosen item, and then opens a restaurant, a restaurant list
 * or the search results depending on the item's type.
 */
package ru.bribelia.restaurants.screen.search;

import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.search.Suggestion;
import ru.bribelia.restaurants.domain.search.SuggestionCategory;
import ru.bribelia.restaurants.domain.search.SuggestionRestGroup;
import ru.bribelia.restaurants.domain.search.SuggestionRestList;
import ru.bribelia.restaurants.domain.search.SuggestionRestaurantInfo;
import ru.bribelia.restaurants.domain.search.SuggestionTag;
import ru.bribelia.restaurants.domain.superlist.SuperListItem;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.storage.search.SearchStorage;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

public class SuggestSearchPresenter extends BasePresenter<SuggestSearchView> {
    private final SuggestSearchView view;
    private final Navigator router;
    private final SearchStorage storage;
    private final TrackingFacade analytics;

    /**
     * Replaced on each history load and empty before the first one, so suggestion loads that run
     * earlier show no history rows.
     */
    private List<Suggestion> history = new ArrayList<>();
    /**
     * Copy of the list last sent to the view, cleared and refilled in place, so click positions
     * match the rows shown.
     */
    private List<Suggestion> suggestions = new ArrayList<>();

    SuggestSearchPresenter(SuggestSearchView view, Navigator router, SearchStorage storage, TrackingFacade analytics) {
        this.view = view;
        this.router = router;
        this.storage = storage;
        this.analytics = analytics;
    }

    @Override public void onStart() {
        super.onStart();
        analytics.trackSearchingMainScreen();
    }

    void loadHistory() {
        subscribeSingle(storage.loadHistory(), new SubscriberCallback<List<Suggestion>>(this) {
            @Override public void onSuccess(List<Suggestion> suggestions) {
                history = suggestions;
                loadSuggestions(view.getQuery());
            }
        });
    }

    void loadSuggestions(final String query) {
        subscribeSingle(storage
                .loadSearchSuggest(query)
                .flatMap(new Function<List<Suggestion>, SingleSource<? extends List<Suggestion>>>() {
                    @Override public SingleSource<? extends List<Suggestion>> apply(List<Suggestion> result) {
                        Observable<Suggestion> matchingHistory = Observable.fromIterable(history)
                                .filter(new Predicate<Suggestion>() {
                                    @Override public boolean test(Suggestion suggestion) {
                                        // Case-insensitive prefix match: query "pi" keeps "Pizza"
                                        // and "PIE", and an empty query keeps every history entry.
                                        return suggestion.getName().toLowerCase().startsWith(query.toLowerCase());
                                    }
                                });

                        // The empty prefix keeps every result, so this call only adds group header
                        // rows.
                        Observable<Suggestion> restaurants = Observable.fromIterable(SuggestSearchPresenter.this.buildSuggestionList(result, ""));

                        // History rows come first, then the grouped results; an entry present in
                        // both lists appears twice.
                        Observable<Suggestion> merged = Observable.concat(matchingHistory, restaurants);
                        return merged.toList();
                    }
                }), new SubscriberCallback<List<Suggestion>>(this) {
            @Override public void onError(Throwable e) {
                // The view gets showLoadError after the base error handling, and the previous
                // suggestions are left as they were.
                super.onError(e);
                view.showLoadError();
            }

            @Override public void onSuccess(List<Suggestion> result) {
                suggestions.clear();
                suggestions.addAll(result);
                view.showSuggestions(result);
            }
        });
    }

    void search(String query) {
        // Free text is wrapped as a SuggestionRestGroup and, unlike a clicked suggestion, is not
        // saved to history.
        finishWithSuggestion(new SuggestionRestGroup(query, 0));
        analytics.trackSearch(query);
    }

    private void saveSuggestion(Suggestion suggestion) {
        subscribeCompletable(storage.saveSearchSuggestion(suggestion));
    }

    private void openSuggestion(Suggestion suggestion) {
        if (suggestion == null) {
            return;
        }

        // Restaurant and list suggestions navigate directly without calling hideKeyboard or
        // finishWithSuggestion; any other type goes to the search results.
        if (suggestion instanceof SuggestionRestaurantInfo) {
            SuggestionRestaurantInfo restSuggestion = (SuggestionRestaurantInfo) suggestion;
            Restaurant restaurant = new Restaurant(restSuggestion.getId(), suggestion.getName());
            router.openRestaurant(view.getHostActivity(), restaurant);
            analytics.trackPromotedRestaurant(restaurant, true);
        } else if (suggestion instanceof SuggestionRestList) {
            SuggestionRestList listSuggestion = (SuggestionRestList) suggestion;
            router.openRestaurantList(view.getHostActivity(), new SuperListItem(listSuggestion.getId(), listSuggestion.getName()));
        } else {
            view.hideKeyboard();
            finishWithSuggestion(suggestion);
        }
    }

    private void finishWithSuggestion(Suggestion suggestion) {
        view.onSuggestionSelected(suggestion);
        view.openSearchResults();
        view.hideKeyboard();
    }

    void onSuggestionClick(int position) {
        // Positions outside the current list are ignored.
        if (position >= 0 && position < suggestions.size()) {
            Suggestion suggestion = suggestions.get(position);
            // Tracked before the header check, so taps on category rows are counted but neither
            // saved nor opened.
            analytics.trackFilter(suggestion.getName());
            if (suggestion instanceof SuggestionCategory) {
                // just ignore
                return;
            }
            // Saved before opening, so restaurant and list choices also enter history.
            saveSuggestion(suggestion);
            openSuggestion(suggestion);
        }
    }

    /**
     * Walks the input in order and inserts a SuggestionCategory header whenever the group name
     * differs from the last header's name. Groups are not merged: items in groups A, A, B, A give
     * an A header, two items, a B header, one item, a new A header and one item. A null input
     * yields an immutable empty list. A non-empty prefix keeps only names that start with it,
     * compared in upper case.
     */
    private List<Suggestion> buildSuggestionList(List<Suggestion> suggestions,
                                                  String prefix) {
        List<Suggestion> result = new ArrayList<>();

        if (suggestions == null) {
            result = Collections.emptyList();
        } else {
            boolean isEmptyPrefix = TextUtils.isEmpty(prefix);
            if (!isEmptyPrefix) {
                prefix = prefix.toUpperCase();
            }

            String prevGroupName = null;
            for (Suggestion suggestion : suggestions) {
                if (isEmptyPrefix || (matchesPrefix(suggestion.getName(), prefix))) {
                    String groupName = groupNameOf(suggestion);
                    boolean isGroupChanged = isGroupChanged(prevGroupName, groupName);

                    if (isGroupChanged) {
                        prevGroupName = groupName;
                        result.add(new SuggestionCategory(groupName));
                    }
                    result.add(suggestion);
                }
            }
        }
        return result;
    }

    private boolean isGroupChanged(String prevGroupName, String groupName) {
        // While no header has been added yet, a null group adds none; after a named group, a null
        // group adds a header with a null name.
        if (prevGroupName == null) {
            return groupName != null;
        }

        return !prevGroupName.equals(groupName);
    }

    private boolean matchesPrefix(String value, String prefixUpperCase) {
        return value != null && value.toUpperCase().startsWith(prefixUpperCase);
    }

    /**
     * A SuggestionRestGroup with its own non-empty group name returns that name. Otherwise lists
     * and restaurants get string resources from the host activity, tags return their own group
     * name, and any other type returns null.
     */
    private String groupNameOf(Suggestion suggestion) {
        String groupName = null;

        if (suggestion instanceof SuggestionRestGroup) {
            String name = ((SuggestionRestGroup) suggestion).getGroupName();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }

        if (suggestion instanceof SuggestionRestList) {
            groupName = view.getHostActivity().getString(R.string.category_lists);
        } else if (suggestion instanceof SuggestionRestaurantInfo || suggestion instanceof SuggestionRestGroup) {
            groupName = view.getHostActivity().getString(R.string.category_restaurants);
        } else if (suggestion instanceof SuggestionTag) {
            groupName = ((SuggestionTag) suggestion).getGroupName();
        }

        return groupName;
    }
}
