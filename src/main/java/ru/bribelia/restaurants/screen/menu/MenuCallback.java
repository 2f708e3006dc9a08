/*
 * Callback interface with one no-argument method, onComplete, for signalling that work has
 * finished.
 */
package ru.bribelia.restaurants.screen.menu;

public interface MenuCallback {

    void onComplete();
}
