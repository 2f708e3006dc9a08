package ru.bribelia.restaurants.screen.restaraunt.card.callback;

/**
 * Callbacks for the info rows' phone and taxi actions and for a service-error report.
 */
public interface CardFooterListener {

    void onCallClick();

    void onLocationClick();

    void onServiceErrorClick();

}
