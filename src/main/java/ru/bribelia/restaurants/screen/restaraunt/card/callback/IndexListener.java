/*
 * Callback passing one int index to its receiver through onIndexClick.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.callback;

public interface IndexListener {

    void onIndexClick(int index);

}
