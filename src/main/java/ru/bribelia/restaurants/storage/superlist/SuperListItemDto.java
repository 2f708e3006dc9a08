/*
 * Gson-decoded super list item: id, texts, image, icon, share url, ids of added restaurants, an
 * optional campaign and a sold-positions flag.
 */
package ru.bribelia.restaurants.storage.superlist;

import com.google.gson.annotations.SerializedName;

import java.util.HashSet;
import java.util.Set;

import ru.bribelia.restaurants.storage.campaign.CampaignHolderDto;

public class SuperListItemDto {
    public int id;

    public String title;

    public String subtitle;

    public String image;

    @SerializedName("url_to_share")
    public String urlToShare;

    public String icon;

    /**
     * Starts as an empty set; the mapper still handles a null value here.
     */
    @SerializedName("added_restaurants")
    public Set<Integer> addedRestaurants = new HashSet<>();

    public CampaignHolderDto campaign;

    @SerializedName("sold_positions")
    public boolean soldPositions;
}
