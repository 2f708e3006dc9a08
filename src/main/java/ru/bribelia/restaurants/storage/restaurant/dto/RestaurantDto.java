/*
 * Holds one restaurant's fields as parsed from JSON by Gson. Public fields are matched by name,
 * and @SerializedName links snake_case keys such as owner_id to camelCase fields.
 * RestaurantInfoDto extends it, and its nearby list reuses this lighter type.
 */
package ru.bribelia.restaurants.storage.restaurant.dto;

import com.google.gson.annotations.SerializedName;

import java.util.Collection;
import java.util.List;

import ru.bribelia.restaurants.domain.restaurant.Subway;
import ru.bribelia.restaurants.domain.restaurant.card.Cuisine;
import ru.bribelia.restaurants.storage.news.dto.NewsListResultDto;

public class RestaurantDto {
    public Integer id;
    public String image;
    public boolean bonus;
    public String title;
    public int price;
    public Collection<Subway> subway;
    public double lat;
    public double lng;
    /**
     * Boxed, so an absent or null rating stays null rather than reading as 0.
     */
    public Double rating;
    public String address;
    public String description;
    public String phone;
    public NewsListResultDto news;
    public List<Cuisine> cuisine;
    public boolean promoted;
    public String verdict;
    public boolean transactions;
    @SerializedName("owner_id")
    public long ownerId;
    @SerializedName("is_working")
    public int isWorking;
    @SerializedName("price_string")
    public String priceString;

    @SerializedName("working_hours_text")
    public String workingHoursText;

    @SerializedName("favorite")
    public boolean isFavourite;

    @SerializedName("bribelia_choice")
    public boolean bribeliaChoice;

    @SerializedName("bribelia_choice_verdict")
    public String bribeliaChoiceVerdict;
}
