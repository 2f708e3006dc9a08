/*
 * A reply in a review thread whose parent may be the review itself or another comment.
 */
package ru.bribelia.restaurants.domain.review;

import ru.bribelia.restaurants.domain.restaurant.review.AuthorModel;

public class Comment extends Message {
	private final Message parent;

	public Comment(Message parent, AuthorModel author, long id, String text, int likeCount,
			String textDate, boolean isLikedByUser, boolean isDeleted) {
		super(author, id, text, likeCount, textDate, isLikedByUser, isDeleted);
		this.parent = parent;
	}

	public long getParentReviewId() {
		return getParentId(parent);
	}

	/**
	 * Follows parent links up the chain until it reaches a non-Comment message and returns its id;
	 * comment B under comment A under review 7 yields 7. The chain must end in a non-null message,
	 * or getId throws.
	 */
	private long getParentId(final Message message) {
		if (message instanceof Comment) {
			return getParentId(((Comment) message).parent);
		} else {
			return message.getId();
		}
	}

	public Message getParent() {
		return parent;
	}

}
