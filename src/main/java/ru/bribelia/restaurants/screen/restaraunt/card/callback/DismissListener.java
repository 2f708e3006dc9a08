/*
 * Single no-argument callback, onDismiss, passing no data to its receiver.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.callback;

public interface DismissListener {

    void onDismiss();

}
