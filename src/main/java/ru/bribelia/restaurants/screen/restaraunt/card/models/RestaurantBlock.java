/*
 * Card block holding a Restaurant and an int restaurantId, both set once by the constructor, under
 * type code 1.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.models;

import ru.bribelia.restaurants.domain.restaurant.Restaurant;

public class RestaurantBlock extends CardBlock {

    private int restaurantId;
    private Restaurant restaurant;

    public RestaurantBlock(int restaurantId, Restaurant restaurant) {
        super();
        this.restaurantId = restaurantId;
        this.restaurant = restaurant;
        setBlockType(1);
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

}
