/*
 * Contract for a menu view, extending ViewMarker: toolbar, drawers, menu content and item
 * selection, payment notification, logout error, tab bar and about row, plus access to the host
 * Activity.
 */
package ru.bribelia.restaurants.screen.menu;

import android.app.Activity;

import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface MenuView extends ViewMarker {

    void showToolbar();

    void closeDrawers();

    void showMenu(MenuScreenModel model);

    void setSelectedMenuItem(int menuItemId);

    /**
     * highlightMenuItem and hideTabBarIfUnused take a menu item id.
     */
    void highlightMenuItem(int menuItemId);

    void setPaymentNotificationVisible(boolean visible);

    void showLogoutError();

    void hideTabBarIfUnused(int menuItemId);

    void updateAboutAppRow();

    Activity getActivityContext();
}
