/*
 * Gson model for a page of restaurant DTOs read from the items key, with the page count from
 * num_pages; items starts empty, so a missing key leaves an empty list.
 */
package ru.bribelia.restaurants.domain.search;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.storage.restaurant.dto.RestaurantDto;

public class RestaurantResponse {
	public List<RestaurantDto> items = new ArrayList<>();
	@SerializedName("num_pages") public int pagesNum;

	public List<RestaurantDto> getList() {
		return items;
	}

	public int getPagesNum() {
		return pagesNum;
	}
}
