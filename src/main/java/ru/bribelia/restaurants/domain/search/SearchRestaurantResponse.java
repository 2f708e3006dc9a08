/*
 * Gson model for a search reply whose result object holds superlists under lists and a
 * RestaurantResponse under restaurants; the outer getters reach through that nesting.
 */
package ru.bribelia.restaurants.domain.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.bribelia.restaurants.domain.superlist.SuperListItem;
import ru.bribelia.restaurants.storage.restaurant.dto.RestaurantDto;

public class SearchRestaurantResponse {
	@SerializedName("result")
	public SearchRestaurant searchRestaurant;

	/**
	 * Each getter dereferences result, and the last two also restaurants, so they throw
	 * NullPointerException if the reply lacked those keys.
	 */
	public List<SuperListItem> getSuperList() {
		return searchRestaurant.getSuperList();
	}

	public List<RestaurantDto> getRestaurantList() {
		return searchRestaurant.getRestaurantsDto().getList();
	}

	/**
	 * Returns the page count read from num_pages.
	 */
	public int getPage() {
		return searchRestaurant.getRestaurantsDto().getPagesNum();
	}

	class SearchRestaurant {
		@SerializedName("lists")
		private List<SuperListItem> lists;

		@SerializedName("restaurants")
		private RestaurantResponse restaurantsDto;

		public List<SuperListItem> getSuperList() {
			return lists;
		}

		public RestaurantResponse getRestaurantsDto() {
			return restaurantsDto;
		}
	}
}
