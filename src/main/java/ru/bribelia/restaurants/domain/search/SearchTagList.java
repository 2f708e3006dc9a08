/*
 * A search tag that groups other tags under its own name and id.
 */
package ru.bribelia.restaurants.domain.search;

import java.util.ArrayList;
import java.util.List;

public class SearchTagList extends SearchTag {

	/**
	 * Mutable child list returned directly by getTagList; add appends without checking for
	 * duplicates.
	 */
	private final List<SearchTag> tagList = new ArrayList<>();

	public SearchTagList(String name, long id) {
		super(name, id);
	}

	public List<SearchTag> getTagList() {
		return tagList;
	}

	public void add(SearchTag searchTag) {
		getTagList().add(searchTag);
	}
}
