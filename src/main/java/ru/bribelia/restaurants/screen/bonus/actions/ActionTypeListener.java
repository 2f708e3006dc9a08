/*
 * Callback through which the bonus actions list reports the type of the action the user picked.
 */
package ru.bribelia.restaurants.screen.bonus.actions;

import ru.bribelia.restaurants.domain.bonus.BonusAction;

public interface ActionTypeListener {
    void onActionSelected(final BonusAction.Type type);
}
