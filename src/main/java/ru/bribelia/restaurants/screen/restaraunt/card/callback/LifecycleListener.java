package ru.bribelia.restaurants.screen.restaraunt.card.callback;

public interface LifecycleListener {

    /**
     * A pair of callbacks: show the new reviews, or go back to the best ones.
     */
    void showMoreModels();

    void hideMoreModels();

}
