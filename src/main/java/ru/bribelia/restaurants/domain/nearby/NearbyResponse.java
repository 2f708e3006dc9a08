/*
 * Outermost layer of the nearby reply; result leads to restaurants, then items.
 */
package ru.bribelia.restaurants.domain.nearby;

public class NearbyResponse {

	private NearbyResultResponse result;

	public NearbyResultResponse getResult() {

		return result;
	}
}
