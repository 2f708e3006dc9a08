/*
 * A suggestion that is only a category title with no extra data.
 */
package ru.bribelia.restaurants.domain.search;

public class SuggestionCategory extends Suggestion {
	public SuggestionCategory(final String tagTitle) {
		super(tagTitle);
	}
}
