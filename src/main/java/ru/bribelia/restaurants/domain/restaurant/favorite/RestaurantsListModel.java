/*
 * Holds one page of a restaurant list as parsed by Gson: page count, a total kept as a string, a
 * share URL and the restaurant DTOs under the JSON key restaurants.
 */
package ru.bribelia.restaurants.domain.restaurant.favorite;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.bribelia.restaurants.storage.restaurant.dto.RestaurantDto;

public class RestaurantsListModel {
	@SerializedName("num_pages") private int num_pages;
	private String total;
	@SerializedName("url_to_share") private String url_to_share;
	@SerializedName("restaurants") private List<RestaurantDto> restaurantsDto;

	public String getTotal() {
		return total;
	}

	/**
	 * total is the only field with a setter, so it can be overwritten after parsing while the rest
	 * stay as read.
	 */
	public void setTotal(String total) {
		this.total = total;
	}

	public int getNumPages() {
		return num_pages;
	}

	public String getUrlToShare() {
		return url_to_share;
	}

	public List<RestaurantDto> getRestaurants() {
		return restaurantsDto;
	}
}
