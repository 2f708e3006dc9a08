/*
 * Describes a city the app works with and carries it between Android components as a Parcelable. A
 * numeric id alone decides equality and hashing. The Parcel constructor and writeToParcel must
 * keep the same field order, and CREATOR is what the platform uses to rebuild instances.
 */
package ru.bribelia.restaurants.domain.city;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

public class City implements Parcelable {
    private int mId;
    private Location mLocation;
    private String mName;
    private String mSearchString;
    private String mSlug;
    private boolean hasNews;

    /**
     * City ids compared against mId; isTaxiEnabled checks only MOSCOW and PETERSBURG, and the
     * other constants are not read in this class.
     */
    public static final int MOSCOW = 2;
    public static final int PETERSBURG = 3;
    public static final int KAZAN = 339;
    public static final int SOCHI = 342;

    public static final int EKATERINBURG = 5;
    public static final int NOVOSIBIRSK = 9;
    public static final int NNOVGOROD = 8;
    public static final int ROSTOV = 11;


    /**
     * Reads fields in the same order writeToParcel writes them: id, location, name, search string,
     * slug, news flag. A null parcel leaves every field at its default: id 0, references null.
     */
    public City(Parcel in) {
        if (in != null) {
            mId = in.readInt();
            // The class loader of Location is passed so the nested Parcelable can be resolved when
            // it is read back.
            ClassLoader loader = Location.class.getClassLoader();
            mLocation = in.readParcelable(loader);
            mName = in.readString();
            mSearchString = in.readString();
            mSlug = in.readString();
            hasNews = in.readByte() != 0;
        }
    }

    /**
     * Note the argument order: searchString comes before name. This constructor leaves mSlug null,
     * so getSlug returns null for cities built here, while parcelled cities keep whatever slug was
     * written.
     */
    public City(int id, Location location, String searchString,
                final String name, boolean news) {
        mId = id;
        mLocation = location;
        mName = name;
        mSearchString = searchString;
        hasNews = news;
    }

    public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {

        @Override
        public City createFromParcel(Parcel in) {
            return new City(in);
        }

        @Override
        public City[] newArray(int index) {
            return new City[index];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeParcelable(mLocation, 0);
        dest.writeString(mName);
        dest.writeString(mSearchString);
        dest.writeString(mSlug);
        dest.writeByte((byte) (hasNews ? 1 : 0));
    }

    @Override
    public boolean equals(Object o) {
        // Two cities are equal when their ids match, whatever their names or locations; for
        // example two instances with id 2 compare equal even if one lacks a location.
        return (o instanceof City)
                && (getId() == ((City) o).getId());
    }

    @Override
    public int hashCode() {
        // Uses the id alone, matching equals.
        return mId;
    }

    public int getId() {
        return mId;
    }

    public Location getLocation() {
        return mLocation;
    }

    public String getName() {
        return mName;
    }

    public String getSlug() {
        return mSlug;
    }

    public String getSearchString() {
        return mSearchString;
    }

    @Override
    public String toString() {
        return "City{" +
                "mId=" + mId +
                ", mLocation=" + mLocation +
                ", mName='" + mName + '\'' +
                ", mSearchString='" + mSearchString + '\'' +
                ", mSlug='" + mSlug + '\'' +
                '}';
    }

    public boolean isTaxiEnabled() {
        // True only for ids 2 and 3; any other id, including 0 from a null parcel, gives false.
        return mId == MOSCOW || mId == PETERSBURG;
    }

    public boolean hasNews() {
        return hasNews;
    }
}
