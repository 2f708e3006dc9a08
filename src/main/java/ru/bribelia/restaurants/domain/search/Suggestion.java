/*
 * Base for search suggestions: a fixed display name and an optional date for when it entered
 * history.
 */
package ru.bribelia.restaurants.domain.search;

import java.util.Date;

public abstract class Suggestion {
	private final String name;
	/**
	 * Null until setHistoryDate is called.
	 */
	private Date historyDate;

	public void setHistoryDate(final Date historyDate) {
		this.historyDate = historyDate;
	}

	public Suggestion(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	public Date getHistoryDate() {
		return historyDate;
	}

}
