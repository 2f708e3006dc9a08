/*
 * Lets the presenter reach the hosting Activity for navigation and finishing without knowing the
 * fragment type.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.successful_purchase_congrats;

import android.app.Activity;

import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface SuccessfulPurchaseView extends ViewMarker {
    Activity getPurchaseActivity();
}
