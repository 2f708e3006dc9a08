/*
 * Holds the full restaurant card. It inherits every RestaurantDto field and adds reservation,
 * offer, media, menu, lists, services, events, links and a review, each mapped from its JSON key.
 * Gson fills it as the restaurant field of RestaurantRequestModel. That class's deserializer then
 * rebuilds the offer results from the raw JSON.
 */
package ru.bribelia.restaurants.storage.restaurant.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.bribelia.restaurants.domain.restaurant.card.Event;
import ru.bribelia.restaurants.domain.restaurant.card.Menu;
import ru.bribelia.restaurants.domain.restaurant.card.Offer;
import ru.bribelia.restaurants.domain.restaurant.card.Photo;
import ru.bribelia.restaurants.domain.restaurant.card.Reservation;
import ru.bribelia.restaurants.domain.restaurant.card.Services;
import ru.bribelia.restaurants.domain.restaurant.card.Special;
import ru.bribelia.restaurants.domain.restaurant.card.Video;
import ru.bribelia.restaurants.domain.review.ReviewByBribelia;
import ru.bribelia.restaurants.storage.campaign.CampaignHolderDto;
import ru.bribelia.restaurants.storage.superlist.SuperListItemDto;

public class RestaurantInfoDto extends RestaurantDto {
    @SerializedName("campaign")
    public CampaignHolderDto campaignHolder;

    @SerializedName("reservation")
    public Reservation reservation;

    /**
     * After Gson fills this, RestaurantRequestModel.Deserilizer sets its offer results from
     * offer.result, whether that arrived as one object or an array.
     */
    @SerializedName("offer")
    public Offer offer;

    @SerializedName("special")
    public Special special;

    @SerializedName("photos")
    public List<Photo> photos;

    /**
     * The JSON key is menu_files although the field is named menu.
     */
    @SerializedName("menu_files")
    public List<Menu> menu;

    @SerializedName("lists")
    public List<SuperListItemDto> superLists;

    @SerializedName("owners_description")
    public String ownersDescription;

    @SerializedName("services")
    public List<Services> services;

    @SerializedName("video")
    public List<Video> video;

    @SerializedName("events")
    public List<Event> events;

    @SerializedName("site")
    public String site;

    @SerializedName("url")
    public String url;

    @SerializedName("bribelia_review")
    public ReviewByBribelia bribeliaReview;

    /**
     * Nearby places use the plain RestaurantDto type, so each carries list-level fields only, not
     * these card details.
     */
    @SerializedName("nearby_rests")
    public List<RestaurantDto> nearbyRestaurantList;
}
