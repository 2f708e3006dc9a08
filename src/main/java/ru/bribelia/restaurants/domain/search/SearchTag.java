/*
 * A serializable search tag with a name, short name, id and a search-filter flag, whose identity
 * is its id alone.
 */
package ru.bribelia.restaurants.domain.search;

import java.io.Serializable;

public class SearchTag implements Serializable{

	private final String name;
	private final String shortName;
	private final long id;
	private final boolean isSearchFilter;

	public SearchTag(String name, String shortName, long id, boolean isSearchFilter) {
		this.name = name;
		this.shortName = shortName;
		this.id = id;
		this.isSearchFilter = isSearchFilter;
	}

	/**
	 * Defaults to an empty short name and not a search filter.
	 */
	public SearchTag(String name, long id) {
		this(name, "", id, false);
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getShortName() {
		return shortName;
	}

	public boolean isSearchFilter() {
		return isSearchFilter;
	}

	/**
	 * Only the id is compared, so tags with different names but the same id are equal; a subclass
	 * instance never equals a plain SearchTag because the classes must match.
	 */
	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		SearchTag tag = (SearchTag) o;

		return id == tag.id;
	}

	/**
	 * Folds the 64-bit id into an int by XOR-ing its high and low halves, consistent with equals.
	 */
	@Override
	public int hashCode() {
		return (int) (id ^ (id >>> 32));
	}
}
