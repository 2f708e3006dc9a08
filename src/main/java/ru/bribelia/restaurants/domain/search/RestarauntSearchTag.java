package ru.bribelia.restaurants.domain.search;

/**
 * One element of "search_filters" in the search/filters/ answer. Gson reads the keys "id", "name"
 * and "slug".
 */
public class RestarauntSearchTag {
	private long id;
	private String name;
	private String slug;

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getSlug() {
		return slug;
	}
}
