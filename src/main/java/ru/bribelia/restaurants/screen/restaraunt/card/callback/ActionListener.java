/*
 * Single no-argument callback, onAction, passing no data to its receiver.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.callback;

public interface ActionListener {

    void onAction();

}
