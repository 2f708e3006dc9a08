package ru.bribelia.restaurants.screen.review;

/**
 * Minimal contract for toggling a loading indicator.
 */
public interface LoadStateView {

    void showProgress();

    void hideProgress();
}
