/*
 * Callback passing one int position to its receiver through onPositionClick.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.callback;

public interface PositionListener {

    void onPositionClick(int position);

}
