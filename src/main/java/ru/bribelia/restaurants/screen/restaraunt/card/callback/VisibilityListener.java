/*
 * Two no-argument callbacks, onDescriptionErrorClick and onApplicationErrorClick, for the
 * implementer to handle.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.callback;

public interface VisibilityListener {

    void onDescriptionErrorClick();

    void onApplicationErrorClick();

}
