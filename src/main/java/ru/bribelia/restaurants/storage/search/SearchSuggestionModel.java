/*
 * Gson-mapped shape of a suggestion response: a list of items, each with display fields and an
 * optional nested value object. Item getters hide that nested object and return fixed defaults
 * when it is absent, so callers never touch SearchSuggestionValue directly.
 */
package ru.bribelia.restaurants.storage.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchSuggestionModel {

	/**
	 * Gson leaves this null when the key is missing from the JSON, and callers that iterate it do
	 * not check for null.
	 */
	private List<SearchSuggestionItem> suggests;

	public List<SearchSuggestionItem> getSuggests() {
		return suggests;
	}

	private static class SearchSuggestionValue {

		private int id;

		/**
		 * Maps the snake_case JSON key onto the camelCase field.
		 */
		@SerializedName("tag_group_name")
		private String tagGroupName;

		private String query;
		private double latitude;
		private double longitude;

		public int getId() {
			return id;
		}

		public String getTagGroupName() {
			return tagGroupName;
		}

		public String getQuery() {
			return query;
		}

		public double getLatitude() {
			return latitude;
		}

		public double getLongitude() {
			return longitude;
		}
	}

	public static class SearchSuggestionItem {

		private String image;
		private String type;
		private String name;
		private boolean marked;
		private SearchSuggestionValue value;

		public String getImage() {
			return image;
		}

		public String getType() {
			return type;
		}

		public String getName() {
			return name;
		}

		public boolean isMarked() {
			return marked;
		}

		/**
		 * Without a value object, the id is -1, the group name is "", the query is null, and
		 * latitude and longitude are both -1.
		 */
		public int getId() {
			return value == null ? -1 : value.getId();
		}

		public String getTagGroupName() {
			return value == null ? "" : value.getTagGroupName();
		}

		public String getQuery() {
			return value == null ? null : value.getQuery();
		}

		public double getLatitude() {
			return value == null ? (double) -1 : value.getLatitude();
		}

		public double getLongitude() {
			return value == null ? (double) -1 : value.getLongitude();
		}
	}
}
