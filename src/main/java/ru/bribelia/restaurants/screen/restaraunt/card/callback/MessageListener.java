/*
 * Two callbacks: onMapClick with no arguments, and onLinkClick carrying a URL string.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.callback;

public interface MessageListener {

    void onMapClick();

    void onLinkClick(String url);

}
