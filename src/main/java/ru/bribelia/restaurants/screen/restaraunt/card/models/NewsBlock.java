/*
 * Card block for a news entry (id, title and OfferResult) under type code 14 that can also be
 * written to and rebuilt from a Parcel.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.models;

import android.os.Parcel;
import android.os.Parcelable;

import ru.bribelia.restaurants.domain.restaurant.card.OfferResult;

public class NewsBlock extends CardBlock implements Parcelable {

    private long newsId;
    private String title;
    private OfferResult offer;

    public NewsBlock(long newsId, String title, OfferResult offer) {
        setBlockType(14);
        this.newsId = newsId;
        this.title = title;
        this.offer = offer;
    }

    public long getNewsId() {
        return newsId;
    }

    public String getTitle() {
        return title;
    }

    public OfferResult getOffer() {
        return offer;
    }

    /**
     * Reads fields in the same order writeToParcel writes them (long, string, value); the type
     * code is not in the parcel, so it is set again here.
     */
    protected NewsBlock(Parcel in) {
        setBlockType(14);
        newsId = in.readLong();
        title = in.readString();
        offer = (OfferResult) in.readValue(OfferResult.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(newsId);
        dest.writeString(title);
        // writeValue throws for a type Parcel cannot write, so offer must be null or a supported
        // type such as Parcelable or Serializable.
        dest.writeValue(offer);
    }

    /**
     * Parcelable requires this public static CREATOR to unparcel instances.
     */
    public static final Creator<NewsBlock> CREATOR = new Creator<NewsBlock>() {
        @Override
        public NewsBlock createFromParcel(Parcel in) {
            return new NewsBlock(in);
        }

        @Override
        public NewsBlock[] newArray(int size) {
            return new NewsBlock[size];
        }
    };
}
