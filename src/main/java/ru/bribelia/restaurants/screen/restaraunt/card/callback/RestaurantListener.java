/*
 * Callback that hands a Restaurant object to its receiver through onRestaurantClick.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.callback;

import ru.bribelia.restaurants.domain.restaurant.Restaurant;

public interface RestaurantListener {

    void onRestaurantClick(Restaurant similar);

}
