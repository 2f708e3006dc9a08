/*
 * One Gson-decoded page of super list items together with the total page count.
 */
package ru.bribelia.restaurants.storage.superlist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SuperListResponse {

    @SerializedName(value = "num_pages")
    public int pagesNum;

    public List<SuperListItemDto> lists;
}
