/*
 * Callback passing the selected tab's int position through onTabSelected.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.callback;

public interface TabListener {

    void onTabSelected(int position);

}
