package ru.bribelia.restaurants.screen.restaraunt.card.callback;

public interface LifecycleListener {

    /**
     * A pair of callbacks, one for start and one for stop.
     */
    void onStart();

    void onStop();

}
