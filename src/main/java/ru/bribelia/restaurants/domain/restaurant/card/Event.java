/*
 * Keeps a restaurant event built either by Gson from the annotated JSON keys or through the public
 * constructor. It sends the event through a Parcel, writing and reading the fields in one fixed
 * sequence.
 */
package ru.bribelia.restaurants.domain.restaurant.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable restaurant event. The date is in seconds. The parcel order is title, description,
 * type, date, url.
 */
public class Event implements Parcelable {

    @SerializedName("title")
    private String title;

    @SerializedName("description")
    private String description;

    @SerializedName("type")
    private String type;

    @SerializedName("date")
    private long date;

    @SerializedName("url")
    private String url;

    /**
     * The constructor takes its arguments in the same order the parcel uses, with date as a long.
     */
    public Event(String title, String description, String type, long date, String url) {
        this.title = title;
        this.description = description;
        this.type = type;
        this.date = date;
        this.url = url;
    }

    /**
     * Private, so only CREATOR rebuilds events from a parcel; each read mirrors one write in
     * writeToParcel.
     */
    private Event(Parcel in) {
        title = in.readString();
        description = in.readString();
        type = in.readString();
        // date is read with readLong to match writeLong. Reading it as an int would misalign the
        // url read that follows.
        date = in.readLong();
        url = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    public long getDate() {
        return date;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(type);
        dest.writeLong(date);
        dest.writeString(url);
    }

    /**
     * CREATOR is the static field Android looks up to unparcel an Event. newArray only allocates
     * an empty array of the given size.
     */
    public static final Parcelable.Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel source) {
            return new Event(source);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };
}
