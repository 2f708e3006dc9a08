/*
 * Single no-argument callback, onRetry, passing no data to its receiver.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.callback;

public interface RetryListener {

    void onRetry();

}
