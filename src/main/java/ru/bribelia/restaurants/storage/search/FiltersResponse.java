/*
 * Gson model for the search filters response: a filters list read under its field name, and a
 * search_filters list of search tags.
 */
package ru.bribelia.restaurants.storage.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.bribelia.restaurants.domain.search.RestarauntSearchTag;

public class FiltersResponse {

    private List<SearchTagDto> filters;

    @SerializedName("search_filters")
    private List<RestarauntSearchTag> searchFilters;

    public List<SearchTagDto> getFilters() {
        return filters;
    }

    public List<RestarauntSearchTag> getSearchFilters() {
        return searchFilters;
    }
}
