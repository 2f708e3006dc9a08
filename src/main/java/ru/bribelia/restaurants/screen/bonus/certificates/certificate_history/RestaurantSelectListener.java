/*
 * Callback that receives the id of the restaurant chosen in a history row.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.certificate_history;

interface RestaurantSelectListener {
    void onRestaurantIdSelected(int restaurantId);
}
