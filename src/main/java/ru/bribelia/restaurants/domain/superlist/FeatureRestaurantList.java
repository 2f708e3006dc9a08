/*
 * Bundles a superlist, one page of its restaurants, a set of favorite ids and a sold-positions
 * flag. All fields are set once in the constructor and returned as given, with nothing copied.
 */
package ru.bribelia.restaurants.domain.superlist;

import java.util.Set;

import ru.bribelia.restaurants.domain.PageObject;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;

public class FeatureRestaurantList {
	private final PageObject<Restaurant> restaurantPageObject;
	/**
	 * Stored by reference, so changes made by the caller to this set show through getFavorites.
	 */
	private final Set<Integer> favorites;
	private final SuperListItem superListItem;
	private final boolean soldPositions;

	/**
	 * Defaults soldPositions to false.
	 */
	public FeatureRestaurantList(SuperListItem superListItem, PageObject<Restaurant> restaurantPageObject,
			Set<Integer> favorites) {
		this(superListItem, restaurantPageObject, favorites, false);
	}

	public FeatureRestaurantList(final SuperListItem superListItem, final PageObject<Restaurant> restaurantPageObject,
			Set<Integer> favorites, boolean soldPositions) {
		this.favorites = favorites;
		this.restaurantPageObject = restaurantPageObject;
		this.superListItem = superListItem;
		this.soldPositions = soldPositions;
	}

	public SuperListItem getSuperListItem() {
		return superListItem;
	}

	public PageObject<Restaurant> getRestaurantPageObject() {
		return restaurantPageObject;
	}

	public Set<Integer> getFavorites() {
		return favorites;
	}

	public boolean isSoldPositions() {
		return soldPositions;
	}
}
