/*
 * Gives the presenter the activity it needs for navigation and system services.
 */
package ru.bribelia.restaurants.screen.main;

import android.app.Activity;

import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface MainView extends ViewMarker {

    Activity getHostActivity();

}
