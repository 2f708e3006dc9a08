/*
 * Immutable holder for what a restaurant card shows about reviews: a list of new reviews, a list
 * of best reviews and a total count.
 */
package ru.bribelia.restaurants.domain.review;

import java.util.List;

public class RestaurantCardReviewModel {
	private final List<Review> newReviews;
	private final List<Review> bestReviews;
	/**
	 * Passed in on its own, so it need not match the size of either list.
	 */
	private final int totalCount;

	public RestaurantCardReviewModel(List<Review> newReviews, List<Review> bestReviews, int totalCount) {
		this.newReviews = newReviews;
		this.bestReviews = bestReviews;
		this.totalCount = totalCount;
	}

	public List<Review> getNewReviews() {
		return newReviews;
	}

	public List<Review> getBestReviews() {
		return bestReviews;
	}

	public int getTotalCount() {
		return totalCount;
	}
}
