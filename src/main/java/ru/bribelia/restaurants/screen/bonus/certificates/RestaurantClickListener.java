/*
 * Callback that receives the Restaurant chosen from a certificate row.
 */
package ru.bribelia.restaurants.screen.bonus.certificates;

import ru.bribelia.restaurants.domain.restaurant.Restaurant;

interface RestaurantClickListener {
    void onRestaurantSelected(Restaurant restaurant);
}
