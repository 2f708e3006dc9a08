package ru.bribelia.restaurants.screen.menu;

import android.app.Activity;

import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface MenuView extends ViewMarker {

    void showProgress();

    void hideProgress();

    void showMenu(MenuScreenModel model);

    void showError(int error);

    /**
     * setTitleResource takes a resource id, and setSelectedTab takes a tab position.
     */
    void setTitleResource(int titleResource);

    void setTabsEnabled(boolean enabled);

    void clearMenu();

    void setSelectedTab(int position);

    void refreshMenu();

    Activity getActivityContext();
}
