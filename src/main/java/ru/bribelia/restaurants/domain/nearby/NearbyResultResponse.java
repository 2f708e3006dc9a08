/*
 * Middle layer of the nearby reply; restaurants holds the section containing items.
 */
package ru.bribelia.restaurants.domain.nearby;

public class NearbyResultResponse {

	private NearbyRestaurantResponse restaurants;

	public NearbyRestaurantResponse getRestaurants() {

		return restaurants;
	}
}
