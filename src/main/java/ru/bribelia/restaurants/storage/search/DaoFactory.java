/*
 * Converts a domain Suggestion into a SuggestionDao row for search history, marking it as history
 * and stamping it with the current time.
 */
package ru.bribelia.restaurants.storage.search;

import java.util.Date;

import ru.bribelia.restaurants.domain.search.Suggestion;
import ru.bribelia.restaurants.domain.search.SuggestionCategory;
import ru.bribelia.restaurants.domain.search.SuggestionRestGroup;
import ru.bribelia.restaurants.domain.search.SuggestionRestList;
import ru.bribelia.restaurants.domain.search.SuggestionRestaurantInfo;
import ru.bribelia.restaurants.domain.search.SuggestionTag;

public class DaoFactory {

    public SuggestionDao from(Suggestion suggestion){

            SuggestionDao daoSearch = new SuggestionDao();

            daoSearch.setName(suggestion.getName());
            daoSearch.setIsHistory(true);
            daoSearch.setLastHistoryDate(new Date());

            // These checks are separate ifs rather than else-if, so a suggestion matching several
            // types takes the type and id of the last matching check. A category sets no id. A
            // suggestion of none of these types keeps the row's default type and id.
            if (suggestion instanceof SuggestionCategory) {
                daoSearch.setType(SuggestionDao.SearchType.CATEGORY);
            }
            if (suggestion instanceof SuggestionRestaurantInfo) {
                daoSearch.setType(SuggestionDao.SearchType.RESTAURANT_INFO);
                daoSearch.setId(((SuggestionRestaurantInfo) suggestion).getId());
            }
            if (suggestion instanceof SuggestionRestGroup) {
                daoSearch.setType(SuggestionDao.SearchType.RESTAURANT_GROUP);
                daoSearch.setId(((SuggestionRestGroup) suggestion).getId());
            }
            if (suggestion instanceof SuggestionRestList) {
                daoSearch.setType(SuggestionDao.SearchType.RESTAURANT_LIST);
                daoSearch.setId(((SuggestionRestList) suggestion).getId());
            }
            if (suggestion instanceof SuggestionTag) {
                daoSearch.setType(SuggestionDao.SearchType.TAG);
                daoSearch.setId(((SuggestionTag) suggestion).getId());
            }

            return daoSearch;

    }


}
