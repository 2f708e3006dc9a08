/*
 * Serializable base for reviews and comments, carrying author, id, text, like count, date text and
 * liked/deleted flags. Only the text and the deleted flag can change after construction.
 */
package ru.bribelia.restaurants.domain.review;

import java.io.Serializable;

import ru.bribelia.restaurants.domain.restaurant.review.AuthorModel;

public abstract class Message implements Serializable {
	private final AuthorModel author;
	private final long id;
	private final boolean isLikedByUser;
	private final int likeCount;
	private final String textDate;
	private String text;
	private boolean isDeleted;

	public Message(AuthorModel author, long id, String text, int likeCount, String textDate,
			boolean isLikedByUser, boolean isDeleted) {
		this.author = author;
		this.id = id;
		this.text = text;
		this.likeCount = likeCount;
		this.textDate = textDate;
		this.isLikedByUser = isLikedByUser;
		this.isDeleted = isDeleted;

	}

	public boolean isLikedByUser() {
		return isLikedByUser;
	}

	public AuthorModel getAuthor() {
		return author;
	}

	public long getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getLikeCount() {
		return likeCount;
	}

	public String getTextDate() {
		return textDate;
	}

	/**
	 * Equality needs the exact same runtime class, so a Comment never equals a Review with the
	 * same id. isLikedByUser and isDeleted are left out, so toggling deletion does not change
	 * equality.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		Message message = (Message) o;

		if (id != message.id) {
			return false;
		}
		if (likeCount != message.likeCount) {
			return false;
		}
		if (author != null ? !author.equals(message.author) : message.author != null) {
			return false;
		}
		if (text != null ? !text.equals(message.text) : message.text != null) {
			return false;
		}
		return textDate != null ? textDate.equals(message.textDate) : message.textDate == null;
	}

	/**
	 * Uses the same fields as equals, with the long id folded to an int by XOR-ing its high and
	 * low 32 bits. Text is mutable, so calling setText on a message already held in a hash set
	 * changes its hash.
	 */
	@Override
	public int hashCode() {
		int result = author != null ? author.hashCode() : 0;
		result = 31 * result + (int) (id ^ (id >>> 32));
		result = 31 * result + (text != null ? text.hashCode() : 0);
		result = 31 * result + likeCount;
		result = 31 * result + (textDate != null ? textDate.hashCode() : 0);
		return result;
	}

	public boolean isDeleted() {
		return isDeleted;
	}

	public void setDeleted(boolean deleted) {
		isDeleted = deleted;
	}
}
