/*
 * Holds NewRestaurantModel entries and looks them up by superlist id with a linear scan.
 */
package ru.bribelia.restaurants.domain.superlist;

import java.util.List;
import java.util.Set;

public class NewRestaurantListModel {
	private final List<NewRestaurantModel> lists;

	public NewRestaurantListModel(List<NewRestaurantModel> lists) {
		this.lists = lists;
	}

	public List<NewRestaurantModel> getLists() {
		return lists;
	}

	/**
	 * superlistId is unboxed for the comparison, so a null id throws NullPointerException; a null
	 * list just yields false.
	 */
	public boolean containsKey(Integer superlistId) {
		if (lists != null) {
			for (NewRestaurantModel listModel : lists) {
				if (listModel.getId() == superlistId) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Returns the restaurant set of the first entry whose id matches, or null when none matches or
	 * the list is null.
	 */
	public Set<Integer> get(Integer superlistId) {
		if (lists != null) {
			for (NewRestaurantModel listModel : lists) {
				if (listModel.getId() == superlistId) {
					return listModel.getRestaurants();
				}
			}
		}
		return null;
	}

}
