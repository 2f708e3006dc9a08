/*
 * Callbacks the splash presenter needs: starting the progress animation, and the Activity used for
 * the permission check and for navigation.
 */
package ru.bribelia.restaurants.screen.splash;

import android.app.Activity;

import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface SplashScreenView extends ViewMarker {

    void showProgressAnimation();

    Activity getHostActivity();
}
