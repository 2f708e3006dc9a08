package ru.bribelia.restaurants.domain.search;

/**
 * Suggestion for a restaurant list (a superlist).
 */
public class SuggestionRestList extends Suggestion {
	private final int id;

	public SuggestionRestList(String name, int id) {
		super(name);
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
