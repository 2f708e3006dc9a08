/*
 * Holds a bonus certificate's data (timestamp, amount, number, expiry, and the restaurant and date
 * of use) and makes it Parcelable so it can travel inside BonusInfo. The Parcel layout is:
 * timestamp, amount, number, expiry millis, the nested Restaurant, used-date millis. The private
 * Parcel constructor reads these back in that exact order and can only be reached through CREATOR.
 */
package ru.bribelia.restaurants.domain.bonus;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import ru.bribelia.restaurants.domain.restaurant.Restaurant;

public class BonusCertificate implements Parcelable {
    private final String timestamp;
    private final int amount;
    private final String number;
    private final Date expirationDate;
    /**
     * May be null. writeParcelable then records a null marker, and readParcelable returns null for
     * it.
     */
    private final Restaurant usedInRestaurant;
    private final Date usedDate;

    public BonusCertificate(String timestamp, int amount, String number, Date expirationDate, Restaurant usedInRestaurant, Date usedDate) {
        this.timestamp = timestamp;
        this.amount = amount;
        this.number = number;
        this.expirationDate = expirationDate;
        this.usedInRestaurant = usedInRestaurant;
        this.usedDate = usedDate;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getAmount() {
        return amount;
    }

    public String getNumber() {
        return number;
    }

    public Date getExpirationDate() {
        return expirationDate;
    }

    public Restaurant getUsedInRestaurant() {
        return usedInRestaurant;
    }

    public Date getUsedDate() {
        return usedDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.timestamp);
        dest.writeInt(this.amount);
        dest.writeString(this.number);
        // Uses the same -1 convention as Bonus: a missing expiry is written as -1 and reads back
        // as null.
        dest.writeLong(expirationDate != null ? expirationDate.getTime() : -1);
        dest.writeParcelable(this.usedInRestaurant, flags);
        dest.writeLong(usedDate != null ? usedDate.getTime() : -1);
    }

    private BonusCertificate(Parcel in) {
        this.timestamp = in.readString();
        this.amount = in.readInt();
        this.number = in.readString();
        long tmpExpirationDate = in.readLong();
        this.expirationDate = tmpExpirationDate == -1 ? null : new Date(tmpExpirationDate);
        // The Restaurant class loader is passed so the platform can locate Restaurant's CREATOR
        // when rebuilding the nested object.
        this.usedInRestaurant = in.readParcelable(Restaurant.class.getClassLoader());
        long tmpUsedDate = in.readLong();
        // Same null handling as the expiry date, written with the condition reversed.
        this.usedDate = tmpUsedDate != -1 ? new Date(tmpUsedDate) : null;
    }

    public static final Parcelable.Creator<BonusCertificate> CREATOR = new Parcelable.Creator<BonusCertificate>() {
        @Override
        public BonusCertificate createFromParcel(Parcel source) {
            return new BonusCertificate(source);
        }

        @Override
        public BonusCertificate[] newArray(int size) {
            return new BonusCertificate[size];
        }
    };
}
