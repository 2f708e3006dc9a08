/*
 * Keeps a reference to one Restaurant named in the news. TYPE_RESTAURANT tells the adapter which
 * row shows it.
 */
package ru.bribelia.restaurants.screen.news.detail.items;

import ru.bribelia.restaurants.domain.restaurant.Restaurant;

/**
 * Row for one restaurant mentioned in the news.
 */
public class RestaurantItem implements NewsDetailItem {
    private final Restaurant restaurant;

    public RestaurantItem(Restaurant restaurant) {
        this.restaurant = restaurant;
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    @Override
    public int getViewType() {
        return TYPE_RESTAURANT;
    }
}
