/*
 * Lets the presenter pass a built intent back to the screen to be shown.
 */
package ru.bribelia.restaurants.screen.application.about_info;

import android.content.Intent;

import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface AboutAppView extends ViewMarker {
    void showIntent(Intent intent);
}
