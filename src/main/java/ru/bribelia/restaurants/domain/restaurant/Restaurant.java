/*
 * Represents a restaurant as a value whose fields are all final and set once by a constructor. The
 * no-argument and id-based constructors fill blanks with empty strings, a fresh Location and a
 * WorkingInformation state (NOT_WORKING or UNDEFINED). The copy constructor passes the other
 * instance's Location, WorkingInformation and news list straight through, so both objects share
 * them. Instances pass between Android components through Parcel, where writeToParcel and the
 * Parcel constructor must use the same field order. equals and hashCode use only the id, while
 * natural ordering is by rating.
 */
package ru.bribelia.restaurants.domain.restaurant;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.domain.nearby.NearbyRecyclerViewType;
import ru.bribelia.restaurants.domain.news.News;
import ru.bribelia.restaurants.domain.restaurant.card.WorkingInformation;

public class Restaurant implements Parcelable, Comparable<Restaurant>, NearbyRecyclerViewType {
    public static final int EMPTY_ID = -1;
    public static final Parcelable.Creator<Restaurant> CREATOR = new Parcelable.Creator<Restaurant>() {
        // Reads through the protected Parcel constructor in the same order writeToParcel writes.
        @Override
        public Restaurant createFromParcel(Parcel source) {
            return new Restaurant(source);
        }

        @Override
        public Restaurant[] newArray(int size) {
            return new Restaurant[size];
        }
    };
    private final int id;
    private final String title;
    private final double rating;
    private final boolean bribeliaChoice;
    private final int price;
    private final String subways;
    private final String description;
    private final String image;
    private final String phone;
    private final String verdict;
    private final String address;
    /**
     * A latitude or longitude of exactly 0.0 counts as having no location in hasLocation.
     */
    private final Location location;
    private final boolean promoted;
    private final String priceString;
    private final String bribeliaChoiceVerdict;
    private final boolean bonus;
    private final boolean isFavourite;
    private final boolean isPaymentAvailable;
    /**
     * toString reads this field's working state, so it must be non-null whenever toString is
     * called.
     */
    public final WorkingInformation workingInformation;
    /**
     * Stored by reference in the full and copy constructors, so changes to the list show through
     * every Restaurant holding it.
     */
    private final List<News> newsList;
    private final boolean hasMoreNews;
    private final long ownerId;

    /**
     * Blank instance: empty strings, a Location with an empty provider and so 0,0 coordinates,
     * which makes hasLocation false, and a NOT_WORKING state.
     */
    public Restaurant() {
        this.id = 0;
        this.title = "";
        this.rating = 0.0D;
        this.bribeliaChoice = false;
        this.price = 0;
        this.subways = "";
        this.description = "";
        this.image = "";
        this.phone = "";
        this.verdict = "";
        this.address = "";
        this.location = new Location("");
        this.promoted = false;
        this.priceString = "";
        this.bribeliaChoiceVerdict = "";
        this.bonus = false;
        this.workingInformation = new WorkingInformation(WorkingInformation.WorkingState.NOT_WORKING, "");
        this.newsList = new ArrayList<>();
        this.hasMoreNews = false;
        this.ownerId = 0L;
        this.isFavourite = false;
        this.isPaymentAvailable = false;
    }

    /**
     * Stores each argument as given, with no null checks or copying.
     */
    public Restaurant(int id, String title, double rating,
                      boolean bribeliaChoice, int price, String subways,
                      String description, String image, String phone,
                      String verdict, String address, Location location,
                      boolean promoted, String priceString, String bribeliaChoiceVerdict,
                      boolean bonus, WorkingInformation workingInformation,
                      List<News> newsList, boolean hasMoreNews, long ownerId, boolean isFavourite, boolean isPaymentAvailable) {
        this.id = id;
        this.title = title;
        this.rating = rating;
        this.bribeliaChoice = bribeliaChoice;
        this.price = price;
        this.subways = subways;
        this.description = description;
        this.image = image;
        this.phone = phone;
        this.verdict = verdict;
        this.address = address;
        this.location = location;
        this.promoted = promoted;
        this.priceString = priceString;
        this.bribeliaChoiceVerdict = bribeliaChoiceVerdict;
        this.bonus = bonus;
        this.workingInformation = workingInformation;
        this.newsList = newsList;
        this.hasMoreNews = hasMoreNews;
        this.ownerId = ownerId;
        this.isFavourite = isFavourite;
        this.isPaymentAvailable = isPaymentAvailable;
    }

    /**
     * Delegates with an empty title.
     */
    public Restaurant(int id) {
        this(id, "");
    }

    public Restaurant(int id, String title) {
        // Every other field gets a blank value; unlike the no-argument constructor, the working
        // state is UNDEFINED and the Location provider name is "Location".
        this(id, title,
             0.0D, false,
             0, "",
             "", "",
             "", "", "",
             new Location("Location"), false,
             "", "",
             false, new WorkingInformation(
                 WorkingInformation.WorkingState.UNDEFINED, ""), new ArrayList<>(), false, 0L, false, false);
    }

    /**
     * Shallow copy: scalars are copied, but Location, WorkingInformation and newsList are the same
     * objects as in rest.
     */
    public Restaurant(Restaurant rest) {
        this(rest.getId(), rest.getTitle(),
             rest.getRating(), rest.getBribeliaChoice(),
             rest.getPrice(), rest.getSubway(), rest.getDescription(),
             rest.getImage(), rest.getFirstPhone(), rest.getVerdict(),
             rest.getAddress(), rest.getLocation(), rest.isPromoted(),
             rest.getPriceString(), rest.getBribeliaChoiceVerdict(), rest.isBonus(),
             rest.getWorkingInformation(), rest.getNewsList(), rest.hasMoreNews(), rest.getOwnerId(), rest.isFavourite(), rest.isPaymentAvailable());
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; each boolean comes back from a
     * byte, where any non-zero byte means true.
     */
    protected Restaurant(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.rating = in.readDouble();
        this.bribeliaChoice = in.readByte() != 0;
        this.price = in.readInt();
        this.subways = in.readString();
        this.description = in.readString();
        this.image = in.readString();
        this.phone = in.readString();
        this.verdict = in.readString();
        this.address = in.readString();
        this.location = in.readParcelable(Location.class.getClassLoader());
        this.promoted = in.readByte() != 0;
        this.priceString = in.readString();
        this.bribeliaChoiceVerdict = in.readString();
        this.bonus = in.readByte() != 0;
        this.workingInformation = in.readParcelable(WorkingInformation.class.getClassLoader());
        // createTypedArrayList builds a new ArrayList through News.CREATOR, so the restored list
        // is not shared with the writer.
        this.newsList = in.createTypedArrayList(News.CREATOR);
        this.hasMoreNews = in.readByte() != 0;
        this.ownerId = in.readLong();
        this.isFavourite = in.readByte() != 0;
        this.isPaymentAvailable = in.readByte() != 0;
    }

    public boolean isPaymentAvailable() {
        return isPaymentAvailable;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public String getDescription() {
        return this.description;
    }

    public String getTitle() {
        return this.title;
    }

    public String getImage() {
        return this.image;
    }

    public String getVerdict() {
        return this.verdict;
    }

    public String getAddress() {
        return this.address;
    }

    public int getId() {
        return this.id;
    }

    public double getRating() {
        return this.rating;
    }

    public WorkingInformation getWorkingInformation() {
        return workingInformation;
    }

    public boolean getBribeliaChoice() {
        return this.bribeliaChoice;
    }

    public int getPrice() {
        return this.price;
    }

    public String getSubway() {
        return this.subways;
    }

    public boolean isPromoted() {
        return promoted;
    }

    public String getPriceString() {
        return priceString;
    }

    public String getBribeliaChoiceVerdict() {
        return bribeliaChoiceVerdict;
    }

    /**
     * Returns the stored phone unchanged; no splitting on commas happens here, unlike
     * RestaurantReservation.getFirstPhone.
     */
    public String getFirstPhone() {
        return phone;
    }

    public boolean isBonus() {
        return bonus;
    }

    public Location getLocation() {
        return location;
    }

    public List<News> getNewsList() {
        return newsList;
    }

    public boolean hasMoreNews() {
        return hasMoreNews;
    }

    public boolean isFavourite() {
        return isFavourite;
    }

    /**
     * Equality rests on id alone: two restaurants with id 7 are equal whatever their titles or
     * ratings, and instanceof lets subclasses match as well.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        return o instanceof Restaurant && this.id == ((Restaurant) o).getId();

    }

    /**
     * Depends only on id, in line with equals: id 7 hashes to 38.
     */
    @Override
    public int hashCode() {
        return this.id + 31;
    }

    /**
     * Calls into workingInformation and location, so both must be non-null.
     */
    @Override
    public String toString() {
        return "Restaurant" +
                "{" +
                "rating=" + rating +
                ", workingState=" + workingInformation.getWorkingState() +
                ", bribeliaChoice=" + bribeliaChoice +
                ", price=" + price +
                ", subway=" + subways +
                ", description='" + description + '\'' +
                ", title='" + title + '\'' +
                ", image='" + image + '\'' +
                ", phone='" + phone + '\'' +
                ", verdict='" + verdict + '\'' +
                ", address='" + address + '\'' +
                ", lat=" + location.getLatitude() +
                ", lng=" + location.getLongitude() +
                ", id=" + id +
                ", promoted=" + promoted +
                ", priceString='" + priceString + '\'' +
                ", bribeliaChoiceVerdict='" + bribeliaChoiceVerdict + '\'' +
                ", bonus='" + bonus + '\'' +
                ", isFavourite='" + isFavourite + '\'' +
                ", ispaymentAvailable='" + isPaymentAvailable +
                '}';
    }

    /**
     * Ascending by rating only, so 4.2 sorts before 4.8, and two different restaurants with equal
     * ratings compare as 0 even though equals tells them apart.
     */
    @Override
    public int compareTo(Restaurant another) {
        return Double.compare(this.getRating(), another.getRating());
    }

    /**
     * A restaurant item always answers false.
     */
    @Override
    public boolean isEmptyMessage() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order must mirror the Parcel constructor; a field added here needs a read at the same
     * position there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeDouble(this.rating);
        dest.writeByte(this.bribeliaChoice ? (byte) 1 : (byte) 0);
        dest.writeInt(this.price);
        dest.writeString(this.subways);
        dest.writeString(this.description);
        dest.writeString(this.image);
        dest.writeString(this.phone);
        dest.writeString(this.verdict);
        dest.writeString(this.address);
        dest.writeParcelable(this.location, flags);
        dest.writeByte(this.promoted ? (byte) 1 : (byte) 0);
        dest.writeString(this.priceString);
        dest.writeString(this.bribeliaChoiceVerdict);
        dest.writeByte(this.bonus ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.workingInformation, flags);
        // Each News is written by its own writeToParcel, and createTypedArrayList reverses this on
        // the read side.
        dest.writeTypedList(this.newsList);
        dest.writeByte(this.hasMoreNews ? (byte) 1 : (byte) 0);
        dest.writeLong(this.ownerId);
        dest.writeByte(this.isFavourite ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPaymentAvailable ? (byte) 1 : (byte) 0);
    }

    public boolean hasLocation() {
        // Both coordinates must be non-zero: lat 10.5 with lng 20.25 gives true, but lat 10.5 with
        // lng 0.0 gives false, as does the 0,0 Location of the blank constructors.
        return Double.compare(location.getLatitude(), 0.0) != 0 &&
                Double.compare(location.getLongitude(), 0.0) != 0;
    }
}
