/*
 * Turns the filter and station responses into the flat SearchTag list used for search filters.
 * Restaurant search-filter tags come first, then each filter, either as a single tag or, when it
 * has children, as a SearchTagList group. Stations become one sorted group titled from a string
 * resource, placed second in the final list when it is not empty.
 */
package ru.bribelia.restaurants.storage.search;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.search.RestarauntSearchTag;
import ru.bribelia.restaurants.domain.search.SearchTag;
import ru.bribelia.restaurants.domain.search.SearchTagList;
import ru.bribelia.restaurants.utils.SearchTagComparator;

public class TagFactory {
    private final Context context;

    public TagFactory(Context context) {
        this.context = context;
    }

    public List<SearchTag> createTagList(FiltersResponse filtersResponse, SearchSuggestionModel stationsResponse) {
        List<SearchTag> tagList = new ArrayList<>();
        tagList.addAll(createTagList(filtersResponse));

        SearchTagList stationTagList = createTagList(stationsResponse);
        // Sorting happens in place on the group's own list before the emptiness check, so an empty
        // group is simply left out.
        Collections.sort(stationTagList.getTagList(), new SearchTagComparator());

        if (!stationTagList.getTagList().isEmpty()) {
            // Inserting at index 1 needs at least one filter tag already in the list, or add
            // throws IndexOutOfBoundsException. For example, [bonus, cuisine] becomes [bonus,
            // stations, cuisine].
            tagList.add(1, stationTagList);
        }

        return tagList;
    }

    public SearchTagList createTagList(SearchSuggestionModel searchTag) {
        // The station group uses id 0 and a localized title; the response's suggests list must not
        // be null, since it is iterated without a check.
        SearchTagList tagList = new SearchTagList(context.getString(R.string.station_title), 0l);
        for (SearchSuggestionModel.SearchSuggestionItem searchTagValue : searchTag.getSuggests()) {
            tagList.add(new SearchTag(searchTagValue.getName(), searchTagValue.getId()));
        }
        return tagList;
    }

    public SearchTagList createTagList(SearchTagDto searchTag) {
        SearchTagList tagList = new SearchTagList(searchTag.getName(), 0l);
        // getItems is iterated without a null check; the only call inside this class reaches here
        // after confirming the list is non-empty.
        for (SearchTagDto searchTagValue : searchTag.getItems()) {
            tagList.add(new SearchTag(searchTagValue.getName(), searchTagValue.getId()));
        }
        return tagList;
    }

    public List<SearchTag> createTagList(FiltersResponse searchFilters) {
        List<SearchTag> tagList = new ArrayList<>();
        // Restaurant tags may be null and are checked, but filters is iterated directly and must
        // not be null.
        List<SearchTagDto> filters = searchFilters.getFilters();
        List<RestarauntSearchTag> restaurantTags = searchFilters.getSearchFilters();
        if (restaurantTags != null) {
            for (RestarauntSearchTag tag : restaurantTags) {
                if (tag == null)
                    continue;

                // Restaurant tags use the four-argument constructor, which also takes the slug and
                // passes true.
                tagList.add(new SearchTag(tag.getName(), tag.getSlug(), tag.getId(), true));
            }
        }
        for (SearchTagDto searchTag : filters) {
            if (searchTag == null) {
                continue;
            }

            // Only one level of nesting is kept: a child's own tag_list is ignored, and each child
            // becomes a plain tag whose id follows SearchTagDto.getId.
            if (searchTag.getItems() != null && searchTag.getItems().size() > 0) {
                tagList.add(createTagList(searchTag));
            } else {
                tagList.add(new SearchTag(searchTag.getName(), searchTag.getId()));
            }
        }
        return tagList;
    }

}
