/*
 * A suggestion for a group of restaurants with an id, a group name and a query string.
 */
package ru.bribelia.restaurants.domain.search;

public class SuggestionRestGroup extends Suggestion {
	private final int id;
	private final String groupName;
	private final String query;

	public SuggestionRestGroup(String name, String groupName, int id, String query) {
		super(name);
		this.groupName = groupName;
		this.id = id;
		this.query = query;
	}

	/**
	 * Leaves the group name and query as empty strings rather than null.
	 */
	public SuggestionRestGroup(String name, int id) {
		this(name, "", id, "");
	}

	public int getId() {
		return id;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getQuery() {
		return query;
	}
}
