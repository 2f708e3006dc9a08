/*
 * Tints the status bar and the navigation bar of one activity through a SystemBarTintManager. The
 * constructor turns both tints on, and the setters then apply colour resources to each bar.
 */
package ru.bribelia.restaurants.utils;

import android.app.Activity;

import com.readystatesoftware.systembartint.SystemBarTintManager;

public class StatusBarTinter {

    private SystemBarTintManager tintManager;

    public static StatusBarTinter create(Activity activity) {
        return new StatusBarTinter(activity);
    }

    public StatusBarTinter(Activity activity) {
        tintManager = new SystemBarTintManager(activity);

        // enable status bar tint
        tintManager.setStatusBarTintEnabled(true);
        // enable navigation bar tint
        tintManager.setNavigationBarTintEnabled(true);
    }

    public void setTintColors(int statusBarColor, int navigationBarColor) {
        setStatusBarColor(statusBarColor);
        setNavigationBarColor(navigationBarColor);
    }

    public void setStatusBarColor(int statusBarColor) {
        // The value is passed on as a resource id, so callers must give an R.color id rather than
        // a raw ARGB colour.
        tintManager.setStatusBarTintResource(statusBarColor);
    }

    public void setNavigationBarColor(int navigationBarColor) {
        tintManager.setNavigationBarTintResource(navigationBarColor);
    }
}
