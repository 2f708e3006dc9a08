/*
 * Wraps a set of integer favorites, stored by reference and returned as is.
 */
package ru.bribelia.restaurants.domain.superlist;

import java.util.Set;

public class FeaturedUserDataModel {
	Set<Integer> favorites;

	public FeaturedUserDataModel(final Set<Integer> favorites) {
		this.favorites = favorites;
	}

	public Set<Integer> getFavorites() {
		return favorites;
	}

}
