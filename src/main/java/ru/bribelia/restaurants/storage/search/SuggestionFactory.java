/*
 * Builds domain Suggestion objects from two sources: suggestion items from the network and stored
 * SuggestionDao history rows. Each method picks a Suggestion subclass from the source's type and
 * passes it only the fields that source carries. Network items can supply coordinates, tag group
 * names and queries. History rows supply a name, an id and a last history date, which is copied
 * onto every kind except categories. Any unrecognised type in either source falls back to a
 * SuggestionCategory holding only the name.
 */
package ru.bribelia.restaurants.storage.search;

import ru.bribelia.restaurants.domain.search.Suggestion;
import ru.bribelia.restaurants.domain.search.SuggestionCategory;
import ru.bribelia.restaurants.domain.search.SuggestionRestGroup;
import ru.bribelia.restaurants.domain.search.SuggestionRestList;
import ru.bribelia.restaurants.domain.search.SuggestionRestaurantInfo;
import ru.bribelia.restaurants.domain.search.SuggestionTag;

public class SuggestionFactory {

    /**
     * These strings are matched against SearchSuggestionItem.getType() in the first createFrom.
     */
    public static final String TAG = "tag";
    public static final String LIST = "list";
    public static final String REST = "rest";
    public static final String RESTS_GROUP = "rests_group";
    public static final String PREDEFINED_CATEGORY = "predefined_category";

    public Suggestion createFrom(SearchSuggestionModel.SearchSuggestionItem item) {
        Suggestion result;
        String name = item.getName();
        final int id = item.getId();
        String itemType = item.getType();
        // A switch on a null String throws NullPointerException, so the item's type must be
        // present.
        switch (itemType) {
            case TAG:
                result = new SuggestionTag(name, id, item.getTagGroupName());
                break;
            case LIST:
                result = new SuggestionRestList(name, id);
                break;
            case REST:
                // Restaurants carry coordinates; if the item had no value object, both coordinates
                // and the id come through as -1.
                result = new SuggestionRestaurantInfo(item.getName(), item.getLatitude(), item.getLongitude(), item.getId());
                break;
            case RESTS_GROUP:
                // Only the group kind keeps the item's query, which is null when the value object
                // is absent.
                result = new SuggestionRestGroup(name, item.getTagGroupName(), id, item.getQuery());
                break;
            case PREDEFINED_CATEGORY:
                result = new SuggestionCategory(name);
                break;
            default:
                result = new SuggestionCategory(name);
                break;
        }

        return result;
    }

    public Suggestion createFrom(SuggestionDao suggestionDao) {
        Suggestion result;
        String name = suggestionDao.getName();
        int id = suggestionDao.getId();
        // These case labels name constants of the type returned by getType(), not the string
        // constants declared above.
        switch (suggestionDao.getType()) {
            case TAG:
                // History rows hold no tag group name, so an empty one is passed in.
                SuggestionTag suggestionTag = new SuggestionTag(name, id, "");
                suggestionTag.setHistoryDate(suggestionDao.getLastHistoryDate());
                result = suggestionTag;
                break;
            case RESTAURANT_LIST:
                SuggestionRestList suggestionRestList = new SuggestionRestList(name, id);
                suggestionRestList.setHistoryDate(suggestionDao.getLastHistoryDate());
                result = suggestionRestList;
                break;
            case RESTAURANT_INFO:
                // Stored restaurants are rebuilt without coordinates, unlike network restaurant
                // items.
                SuggestionRestaurantInfo suggestionRestaurantInfo = new SuggestionRestaurantInfo(name, id);
                suggestionRestaurantInfo.setHistoryDate(suggestionDao.getLastHistoryDate());
                result = suggestionRestaurantInfo;
                break;
            case RESTAURANT_GROUP:
                SuggestionRestGroup suggestionRestGroup = new SuggestionRestGroup(name, id);
                suggestionRestGroup.setHistoryDate(suggestionDao.getLastHistoryDate());
                result = suggestionRestGroup;
                break;
            case CATEGORY:
                // Categories are the only kind whose history date is not copied.
                result = new SuggestionCategory(name);
                break;
            default:
                result = new SuggestionCategory(name);
                break;
        }

        return result;
    }
}
