/*
 * Innermost layer of the nearby reply: its items list, read from the JSON key "items", holds the
 * RestaurantDto records.
 */
package ru.bribelia.restaurants.domain.nearby;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.bribelia.restaurants.storage.restaurant.dto.RestaurantDto;

public class NearbyRestaurantResponse {

	@SerializedName("items")
	private List<RestaurantDto> items;

	public List<RestaurantDto> getItems() {

		return items;
	}
}
