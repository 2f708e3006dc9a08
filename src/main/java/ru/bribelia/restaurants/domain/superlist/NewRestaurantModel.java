/*
 * Pairs an integer id with a set of restaurant ids; the fields have no setters here.
 */
package ru.bribelia.restaurants.domain.superlist;

import java.util.Set;

public class NewRestaurantModel {
	int id;
	Set<Integer> restaurants;

	public int getId() {
		return id;
	}

	public Set<Integer> getRestaurants() {
		return restaurants;
	}
}
