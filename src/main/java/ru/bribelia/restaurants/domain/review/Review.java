/*
 * A top-level review: a Message plus a positive mark, its comments and a comment count.
 */
package ru.bribelia.restaurants.domain.review;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.domain.restaurant.review.AuthorModel;

public class Review extends Message {
	private int positiveMark;
	/**
	 * Starts as an empty list; setComments replaces it by reference.
	 */
	private List<Comment> comments = new ArrayList<>();
	/**
	 * Stays 0 unless the constructor that takes commentCount is used.
	 */
	private int commentCount;

	public Review(AuthorModel author, long id, String text, int likeCount, String textDate, int positiveMark,
				  boolean isLikedByUser, boolean isDeleted) {
		super(author, id, text, likeCount, textDate, isLikedByUser, isDeleted);
		this.positiveMark = positiveMark;

	}

	public Review(AuthorModel author, long id, String text, int likeCount, String textDate, int positiveMark,
			boolean isLikedByUser, boolean isDeleted, int commentCount) {
		this(author, id, text, likeCount, textDate, positiveMark, isLikedByUser, isDeleted);
		this.positiveMark = positiveMark;
		this.commentCount = commentCount;
	}

	/**
	 * Carries only an id and a mark; author, text and date are null and counts are 0. A null
	 * reviewId is unboxed and throws NullPointerException.
	 */
	public Review(Long reviewId, int positiveMark) {
		this(null, reviewId, null, 0, null, positiveMark, false, false);
	}

	public Review(int positiveMark) {
		this(null, 0, null, 0, null, positiveMark, false, false);
	}

	public int getPositiveMark() {
		return positiveMark;
	}

	public void setPositiveMark(int positiveMark) {
		this.positiveMark = positiveMark;
	}

	/**
	 * A mark of 0 means no mark was given.
	 */
	public boolean isPositiveMarkSet() {
		return positiveMark != 0;
	}

	public List<Comment> getComments() {
		return comments;
	}

	public void setComments(List<Comment> comments) {
		this.comments = comments;
	}

	public int getCommentCount() {
		return commentCount;
	}

	/**
	 * True only for a mark of exactly 1; any other value, including 0, reads as not positive.
	 */
	public boolean isPositive() {
		return positiveMark == 1;
	}
}
