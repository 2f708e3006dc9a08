/*
 * Gson model of a filter tag from the filters response; a tag may hold child tags of the same type
 * under "tag_list", which is how TagFactory tells groups from single tags.
 */
package ru.bribelia.restaurants.storage.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchTagDto {

    private long id;
    private Value value;
    private String name;

    @SerializedName("short_name")
    private String shortName;

    @SerializedName("tag_list")
    private List<SearchTagDto> items;

    public long getId() {
        // The nested value id takes priority unless value is missing or holds 0. For example,
        // value id 12 and id 3 give 12, while value id 0 and id 3 give 3.
        if (value != null && value.getId() != 0l) {
            return value.getId();
        }
        return id;
    }

    public Value getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String getShortName() {
        return shortName;
    }

    public List<SearchTagDto> getItems() {
        return items;
    }

    private static class Value {

        public Value(long id) {
            this.id = id;
        }

        private long id;

        public long getId() {
            return id;
        }
    }
}
