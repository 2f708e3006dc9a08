/*
 * Extends the base restaurant with the detail used for its card: text fields, nested lists of
 * media and items, a review, a reservation, an offer, nearby restaurants and a campaign. Every
 * field is final and is set once, either from the constructor or from a Parcel. Parceling runs in
 * a strict sequence: the base Restaurant part comes first through super, then this class's fields
 * in one fixed order. The Parcel constructor reads them back in that same order, so adding or
 * moving a field means changing both methods identically.
 */
package ru.bribelia.restaurants.domain.restaurant.card;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.domain.campaign.Campaign;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.review.ReviewByBribelia;
import ru.bribelia.restaurants.domain.superlist.SuperListItem;

public class RestaurantInfo extends Restaurant implements Parcelable {

    private final List<Services> services;
    private final List<Menu> menu;
    private final String cuisine;
    private final String cuisineList;
    private final String site;
    private final ReviewByBribelia bribeliaReview;
    private final String ownersDescription;
    private final List<SuperListItem> superLists;
    private final List<Photo> photos;
    private final String url;
    private final List<Video> video;
    private final List<Event> events;
    private final Reservation reservation;
    private final Offer offer;
    private final List<Restaurant> nearbyRestaurantList;
    private final Campaign campaign;

    /**
     * Stores each argument reference directly, with no checks or copies. Lists stay shared with
     * the caller, and null arguments are kept as null.
     */
    public RestaurantInfo(Restaurant baseRestaurant,
                          String site,
                          List<Services> services,
                          List<Menu> menu,
                          String cuisine,
                          String cuisineList,
                          ReviewByBribelia bribeliaReview,
                          String ownersDescription,
                          boolean isUserLiked,
                          List<SuperListItem> superLists,
                          List<Photo> photos,
                          String url,
                          List<Video> video,
                          List<Event> events,
                          Reservation reservation,
                          Offer offer,
                          List<Restaurant> nearbyRestaurantList,
                          Campaign campaign) {
        super(baseRestaurant);
        this.site = site;
        this.services = services;
        this.menu = menu;
        this.bribeliaReview = bribeliaReview;
        this.ownersDescription = ownersDescription;
        this.superLists = superLists;
        this.photos = photos;
        this.url = url;
        this.video = video;
        this.events = events;
        this.reservation = reservation;
        this.offer = offer;
        this.nearbyRestaurantList = nearbyRestaurantList;
        this.cuisineList = cuisineList;
        this.cuisine = cuisine;
        this.campaign = campaign;
    }


    protected RestaurantInfo(Parcel in) {
        // The base class consumes its own part of the parcel first. This must stay the first read
        // so the cursor sits at site, matching writeToParcel, which calls super before writing
        // site.
        super(in);
        site = in.readString();
        // These two lists are created here and then filled by readList, which appends into an
        // existing list. The typed reads below differ: createTypedArrayList builds its own list
        // using each element type's CREATOR.
        services = new ArrayList<>();
        menu  = new ArrayList<>();
        in.readList(services, Services.class.getClassLoader());
        in.readList(menu, Menu.class.getClassLoader());
        // Carried as Serializable rather than Parcelable, so ReviewByBribelia must stay
        // Serializable.
        bribeliaReview = (ReviewByBribelia) in.readSerializable();
        ownersDescription = in.readString();
        // The typed-list reads require Parcelable element types with a CREATOR, matching
        // writeTypedList on the writing side. The services and menu lists go through writeValue
        // instead, which accepts their Serializable elements.
        superLists = in.createTypedArrayList(SuperListItem.CREATOR);
        photos = in.createTypedArrayList(Photo.CREATOR);
        url = in.readString();
        video = in.createTypedArrayList(Video.CREATOR);
        events = in.createTypedArrayList(Event.CREATOR);
        // readParcelable with the class's loader restores whatever concrete Parcelable
        // writeParcelable recorded, including null.
        reservation = in.readParcelable(Reservation.class.getClassLoader());
        offer = in.readParcelable(Offer.class.getClassLoader());
        nearbyRestaurantList = in.createTypedArrayList(Restaurant.CREATOR);
        // cuisine is read before cuisineList, mirroring writeToParcel. The constructor assigns the
        // two in the opposite order, which does not matter there.
        cuisine = in.readString();
        cuisineList = in.readString();
        campaign = in.readParcelable(Campaign.class.getClassLoader());
    }

    public static final Creator<RestaurantInfo> CREATOR = new Creator<RestaurantInfo>() {
        @Override
        public RestaurantInfo createFromParcel(Parcel in) {
            return new RestaurantInfo(in);
        }

        @Override
        public RestaurantInfo[] newArray(int size) {
            return new RestaurantInfo[size];
        }
    };

    public String getSite() {
        return site;
    }

    public List<Services> getServices() {
        return services;
    }

    public List<Menu> getMenu() {
        return menu;
    }

    public ReviewByBribelia getBribeliaReview() {
        return bribeliaReview;
    }

    public List<SuperListItem> getSuperList() {
        return superLists;
    }

    public List<Photo> getPhotos() {
        return photos;

    }

    public List<Event> getEvents() {
        return events;
    }

    public List<Video> getVideo() {
        return video;

    }

    public String getUrl() {
        return url;
    }

    public Reservation getReservation() {
        return reservation;
    }

    public Offer getOffer() {
        return offer;
    }

    public String getCuisine() {
        return cuisine;
    }

    public String getCuisineList() {
        return cuisineList;
    }
    public List<Restaurant> getNearbyRestaurantList() {
        return nearbyRestaurantList;
    }

    public Campaign getCampaign() {
        return campaign;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing super first keeps this layout aligned with the Parcel constructor. Swapping any
        // two writes without swapping the matching reads shifts every later field. For example,
        // writing url before ownersDescription would read the URL into ownersDescription.
        super.writeToParcel(dest, flags);
        dest.writeString(site);
        dest.writeList(services);
        dest.writeList(menu);
        dest.writeSerializable(bribeliaReview);
        dest.writeString(ownersDescription);
        dest.writeTypedList(superLists);
        dest.writeTypedList(photos);
        dest.writeString(url);
        dest.writeTypedList(video);
        dest.writeTypedList(events);
        dest.writeParcelable(reservation, flags);
        dest.writeParcelable(offer, flags);
        dest.writeTypedList(nearbyRestaurantList);
        dest.writeString(cuisine);
        dest.writeString(cuisineList);
        dest.writeParcelable(campaign, flags);
    }
}
