package ru.bribelia.restaurants.domain.search;

/**
 * Suggestion for a single tag, with the name of the group the tag belongs to.
 */
public class SuggestionTag extends Suggestion {
	private final int id;
	private final String groupName;

	public SuggestionTag(String name, int id, String groupName) {
		super(name);
		this.id = id;
		this.groupName = groupName;
	}

	public int getId() {
		return id;
	}

	public String getGroupName() {
		return groupName;
	}
}
