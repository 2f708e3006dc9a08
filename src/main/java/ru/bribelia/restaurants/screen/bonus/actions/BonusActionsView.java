package ru.bribelia.restaurants.screen.bonus.actions;

import android.app.Activity;

import java.util.List;

import ru.bribelia.restaurants.domain.bonus.BonusAction;
import ru.bribelia.restaurants.screen.base.ViewMarker;

/**
 * View side of BonusActionsPresenter. The presenter calls hideLoading only on success and showError
 * on error.
 */
public interface BonusActionsView extends ViewMarker {

    /**
     * Used by the presenter as the context for navigation.
     */
    Activity getScreenActivity();

    void showActions(final List<BonusAction> actions);

    void showError();

    void showLoading();

    void hideLoading();
}
