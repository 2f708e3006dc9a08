package ru.bribelia.restaurants.screen.restaraunt.card.callback;

/**
 * Callbacks for a footer's two actions and for its dismissal.
 */
public interface CardFooterListener {

    void onPrimaryAction();

    void onSecondaryAction();

    void onDismiss();

}
