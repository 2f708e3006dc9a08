/*
 * Declares what a tags screen offers its presenter: showing tags with an icon map or with a
 * selection, showing filters and criteria, progress and load-error states, adding tags and access
 * to the host activity.
 */
package ru.bribelia.restaurants.screen.search.tags;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.bribelia.restaurants.domain.search.SearchTag;
import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface TagsView extends ViewMarker {
    void showFilters(ArrayList<SearchTag> searchList, ArrayList<SearchTag> criteria, boolean goSearch);
    void showSelection(Collection<SearchTag> tags);
    void showProgress();
    void hideProgress();
    Activity getHostActivity();
    void showLoadError();
    void showTags(List<SearchTag> tags, Map<String, Integer> iconsMap);
    void showTagsWithSelection(List<SearchTag> tags, Set<SearchTag> selectedTags);
    void addTags(Collection<SearchTag> selectedTags);
}
