package ru.bribelia.restaurants.domain.restaurant.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable photo of a restaurant. The parcel order is url, copyright.
 */
public class Photo implements Parcelable {

    @SerializedName("url")
    private String url;

    @SerializedName("copyright")
    private String copyright;

    public Photo(String url, String copyright) {
        this.url = url;
        this.copyright = copyright;
    }

    private Photo(Parcel in) {
        url = in.readString();
        copyright = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public String getCopyright() {
        return copyright;
    }

    @Override
    public int describeContents() {
        // Zero, because the parcel holds only two strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(copyright);
    }

    public static final Parcelable.Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {
            return new Photo(source);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
