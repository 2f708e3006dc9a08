/*
 * A RestaurantList parsed with an extra page count from num_pages.
 */
package ru.bribelia.restaurants.domain.superlist;

import com.google.gson.annotations.SerializedName;

public class FeaturedModel extends RestaurantList {
	@SerializedName("num_pages") private int pagesNum;

	public int getPagesNum() {
		return pagesNum;
	}
}
