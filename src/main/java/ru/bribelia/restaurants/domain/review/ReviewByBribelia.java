/*
 * A review that carries a numeric rating on top of the positive mark.
 */
package ru.bribelia.restaurants.domain.review;

import ru.bribelia.restaurants.domain.restaurant.review.AuthorModel;

public class ReviewByBribelia extends Review {
	private final int rating;

	/**
	 * rating comes before isDeleted here, unlike the parameter order of the Review constructor.
	 */
	public ReviewByBribelia(AuthorModel author, long id, String text, int likeCount, String textDate, int positiveMark,
						  boolean isLikedByUser, int rating, boolean isDeleted) {
		super(author, id, text, likeCount, textDate, positiveMark, isLikedByUser, isDeleted);
		this.rating = rating;
	}

	public int getRating() {
		return rating;
	}
}
