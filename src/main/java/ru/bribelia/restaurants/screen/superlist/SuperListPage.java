/*
 * Holds, without copying, one result of the presenter's first-page load. It carries the combined
 * item list, the added-restaurants map keyed by item id and the total page count, which the
 * fragment passes on to the list adapter and the scroll listener.
 */
package ru.bribelia.restaurants.screen.superlist;

import java.util.List;
import java.util.Map;
import java.util.Set;

import ru.bribelia.restaurants.domain.superlist.SuperListItem;

public class SuperListPage {
    private final List<SuperListItem> items;
    private final int pagesNum;
    private final Map<Integer, Set<Integer>> addedRestaurants;

    public SuperListPage(List<SuperListItem> items, Map<Integer, Set<Integer>> addedRestaurants, int pagesNum) {
        this.items = items;
        this.addedRestaurants = addedRestaurants;
        this.pagesNum = pagesNum;
    }

    public List<SuperListItem> getItems() {
        return items;
    }

    public Map<Integer, Set<Integer>> getAddedRestaurants() {
        return addedRestaurants;
    }

    public int getPagesNum() {
        return pagesNum;
    }
}
