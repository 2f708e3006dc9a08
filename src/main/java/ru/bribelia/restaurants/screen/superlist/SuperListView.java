package ru.bribelia.restaurants.screen.superlist;

import android.app.Activity;

import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.bribelia.restaurants.domain.superlist.SuperListItem;
import ru.bribelia.restaurants.screen.base.ViewMarker;

/**
 * The view that SuperListPresenterFactory passes to each new SuperListPresenter.
 */
public interface SuperListView extends ViewMarker {

    void appendItems(List<SuperListItem> items, int totalCount);

    /**
     * Replacing grouped variant of appendItems. The map is keyed by Integer, and totalCount is passed
     * separately from the list.
     */
    void showGroupedItems(List<SuperListItem> restaurants, Map<Integer, Set<Integer>> indexItemMap, int totalCount);

    void showLoadError();

    void showProgressPanel();

    void hideProgressPanel();

    Activity getScreenActivity();
}
