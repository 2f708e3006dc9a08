/*
 * Raw Comparator ordering SearchTag objects by name, ignoring case. Any other type throws
 * ClassCastException, and a null name throws NullPointerException.
 */
package ru.bribelia.restaurants.utils;

import java.util.Comparator;

import ru.bribelia.restaurants.domain.search.SearchTag;

public class SearchTagComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByName((SearchTag) lhs, (SearchTag) rhs);
    }

    public int compareByName(SearchTag lhs, SearchTag rhs) {
        return lhs.getName().compareToIgnoreCase(rhs.getName());
    }


}
