/*
 * Gson model for one superlist reply: the list with its restaurants, a page count from num_pages
 * and the sold_positions flag.
 */
package ru.bribelia.restaurants.domain.superlist;

import com.google.gson.annotations.SerializedName;

public class RestaurantSuperList {
	@SerializedName("num_pages") private int numPages;
	@SerializedName("list") private RestaurantList restaurantList;
	@SerializedName("sold_positions") private boolean isSoldPositions;

	public boolean isSoldPositions() {
		return isSoldPositions;
	}

	public int getNumPages() {
		return numPages;
	}

	public RestaurantList getRestaurantList() {
		return restaurantList;
	}
}
