/*
 * Contract the history presenter drives: it receives the loaded entries, toggles the empty state,
 * and supplies the activity used for navigation.
 */
package ru.bribelia.restaurants.screen.restaraunt.history;

import android.app.Activity;

import java.util.List;

import ru.bribelia.restaurants.domain.restaurant.HistoryRest;
import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface HistoryView extends ViewMarker {

    void showHistory(List<HistoryRest> history);

    Activity getActivity();

    void setEmptyState(boolean isEmpty);

}
