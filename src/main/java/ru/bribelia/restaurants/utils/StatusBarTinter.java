package ru.bribelia.restaurants.utils;

import android.app.Activity;

import com.e.a.a_2;

public class StatusBarTinter {

    private a_2 tintManager;

    /**
     * Each call builds a new tinter for the given activity. Nothing is cached.
     */
    public static StatusBarTinter create(Activity activity) {
        return new StatusBarTinter(activity);
    }

    public StatusBarTinter(Activity activity) {
        tintManager = new a_2(activity);

        // enable status bar tint
        tintManager.a(true);
        // enable navigation bar tint
        tintManager.b(true);
    }

    /**
     * The status bar colour is applied before the navigation bar colour.
     */
    public void setTintColors(int statusBarColor, int navigationBarColor) {
        setStatusBarColor(statusBarColor);
        setNavigationBarColor(navigationBarColor);
    }

    public void setStatusBarColor(int statusBarColor) {
        tintManager.a(statusBarColor);
    }

    public void setNavigationBarColor(int navigationBarColor) {
        tintManager.b(navigationBarColor);
    }
}
