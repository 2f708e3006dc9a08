package ru.bribelia.restaurants.domain.nearby;

import com.google.gson.a.c_2;

import java.util.List;

import ru.bribelia.restaurants.storage.restaurant.dto.RestaurantDto;

public class NearbyRestaurantResponse {

	/**
	 * Holds the list read from the "items" key; may be null, so callers must check.
	 */
	@c_2(a = "items")
	private List<RestaurantDto> items;

	public List<RestaurantDto> getItems() {

		return items;
	}
}
