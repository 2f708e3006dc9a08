/*
 * Callback passing a single int, dy, to its receiver through onScroll.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.callback;

public interface ScrollListener {

    void onScroll(int dy);

}
