package ru.bribelia.restaurants.domain.restaurant.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Parcelable video of a restaurant. The url may be empty; then the stream address is fetched by
 * platformId. The parcel order is url, image, copyright, platformId.
 */
public class Video implements Parcelable {

    @SerializedName("url")
    private String url;

    @SerializedName("image")
    private String image;

    @SerializedName("copyright")
    private String copyright;

    @SerializedName("platform_id")
    private String platformId;

    public Video(String url, String image, String copyright, String platformId) {
        this.url = url;
        this.image = image;
        this.copyright = copyright;
        this.platformId = platformId;
    }

    /**
     * All four fields are read with consecutive readString calls. Because every field is a string,
     * a mismatch with writeToParcel's order would not fail; it would silently put, say, the image
     * address into url.
     */
    private Video(Parcel in) {
        url = in.readString();
        image = in.readString();
        copyright = in.readString();
        platformId = in.readString();
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getCopyright() {
        return copyright;
    }

    /**
     * Returned exactly as stored; choosing between url and platformId is left to the caller, and a
     * null passes through the parcel as null.
     */
    public String getPlatformId() {
        return platformId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(image);
        dest.writeString(copyright);
        dest.writeString(platformId);
    }

    public static final Parcelable.Creator<Video> CREATOR = new Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
