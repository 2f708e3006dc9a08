/*
 * Wraps the restaurant id that Gson reads from restaurant_id and carries it through a Parcel as a
 * single string.
 */
package ru.bribelia.restaurants.domain.restaurant.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Reservation section of the card. Present only when the restaurant takes table reservations.
 */
public class Reservation implements Parcelable {

    /**
     * Kept as a String; nothing here parses or checks it, so a null or empty value passes through
     * parcelling unchanged.
     */
    @SerializedName("restaurant_id")
    private String restaurantId;

    public Reservation(String restaurantId) {
        this.restaurantId = restaurantId;
    }

    private Reservation(Parcel in) {
        restaurantId = in.readString();
    }

    public String getRestaurantId() {
        return restaurantId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(restaurantId);
    }

    public static final Parcelable.Creator<Reservation> CREATOR = new Creator<Reservation>() {
        @Override
        public Reservation createFromParcel(Parcel source) {
            return new Reservation(source);
        }

        @Override
        public Reservation[] newArray(int size) {
            return new Reservation[size];
        }
    };
}
