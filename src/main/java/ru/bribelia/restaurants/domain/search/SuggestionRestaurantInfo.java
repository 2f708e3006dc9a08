/*
 * A suggestion for one restaurant, with its id and optional coordinates.
 */
package ru.bribelia.restaurants.domain.search;

public class SuggestionRestaurantInfo extends Suggestion {
	private final Double lat;
	private final Double lng;
	private final int id;

	public SuggestionRestaurantInfo(String name, Double lat, Double lng, int id) {
		super(name);
		this.lat = lat;
		this.lng = lng;
		this.id = id;
	}

	/**
	 * Uses 0.0 for both coordinates, so this cannot be told apart from a real point at latitude
	 * and longitude zero.
	 */
	public SuggestionRestaurantInfo(String name, int id) {
		this(name, 0.0, 0.0, id);
	}

	public int getId() {
		return id;
	}

	public Double getLat() {
		return lat;
	}

	public Double getLng() {
		return lng;
	}
}
