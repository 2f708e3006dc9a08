/*
 * Describes a published offer with a timestamp, a kind string and a list of results, and makes it
 * parcelable. OfferType maps a kind string onto a fixed set of categories, each with a display
 * title. writeToParcel and the Parcel constructor share one order: publishedOn, kind, then
 * offerResults.
 */
package ru.bribelia.restaurants.domain.restaurant.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Offer implements Parcelable {
    @SerializedName("published_on")
    private long publishedOn;
    private String kind;
    private List<OfferResult> offerResults;

    public long getPublishedOn() {
        return publishedOn;
    }

    public String getKind() {
        return kind;
    }

    public void setOfferResults(List<OfferResult> offerResults) {
        this.offerResults = offerResults;
    }

    public List<OfferResult> getOfferResults() {
        return offerResults;
    }

    public enum OfferType {
        NEWS( "news", "Новости"),
        MENU( "menu", "Меню"),
        SPECIAL("special", "Специальное предложение");

        private String offerTitle;
        private String offerStr;


        OfferType(String offerStr, String offer) {
            this.offerStr = offerStr;
            this.offerTitle = offer;
        }

        // Falls back to NEWS for unknown kinds
        static public OfferType getOfferType(String offerStr) {
            // Matching is exact and case-sensitive against offerStr. A null argument never
            // matches, because equals(null) is false, so null also yields NEWS.
            for ( OfferType offerType: OfferType.values()) {
                if(offerType.getOfferStr().equals(offerStr)) {
                    return offerType;
                }
            }
            return OfferType.NEWS;
        }

        public String getOfferTitle() {
            return offerTitle;
        }

        public String getOfferStr() {
            return offerStr;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(publishedOn);
        dest.writeString(kind);
        // writeList stores each element through writeValue, so OfferResult entries must be types a
        // Parcel can write. The reading side relies on OfferResult's class loader to restore them.
        dest.writeList(offerResults);
    }

    public Offer(Parcel p) {
        publishedOn = p.readLong();
        kind = p.readString();
        offerResults = p.readArrayList(OfferResult.class.getClassLoader());
    }

    public static final Parcelable.Creator<Offer> CREATOR = new Parcelable.Creator<Offer>() {
        public Offer createFromParcel(Parcel p) {
            return new Offer(p);
        }

        public Offer[] newArray(int size) {
            return new Offer[size];
        }
    };
}
