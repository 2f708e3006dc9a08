/*
 * Superlist DTO extended with its restaurants: the restaurants_count value and the restaurant DTOs
 * under restaurants.
 */
package ru.bribelia.restaurants.domain.superlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.bribelia.restaurants.storage.restaurant.dto.RestaurantDto;
import ru.bribelia.restaurants.storage.superlist.SuperListItemDto;

public class RestaurantList extends SuperListItemDto {
	/**
	 * Read from JSON on its own, so it can differ from the size of the restaurants list.
	 */
	@SerializedName("restaurants_count") private int restaurantsCount;
	@SerializedName("restaurants") private List<RestaurantDto> restaurantsDto;

	public List<RestaurantDto> getRestaurants() {
		return restaurantsDto;
	}

	public int getRestaurantsCount() {
		return restaurantsCount;
	}
}
