/*
 * A single bonus history entry (a date, a title and an integer amount) that can be passed through
 * a Parcel. All fields are final and are written and read in the same order: date, title, amount.
 */
package ru.bribelia.restaurants.domain.bonus;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

public class Bonus implements Parcelable {
    public static final int CERTIFICATE_BONUS_POINT = 2000;
    private final Date date;
    private final String title;
    private final int amount;

    public Bonus(Date date, String title, int amount) {
        this.date = date;
        this.title = title;
        this.amount = amount;
    }

    public Date getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public int getAmount() {
        return amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The date is stored as epoch milliseconds, with -1 marking a missing date; the Parcel
        // constructor turns -1 back into null.
        dest.writeLong(date != null ? date.getTime() : -1);
        dest.writeString(this.title);
        dest.writeInt(this.amount);
    }

    /**
     * Reads must follow writeToParcel's order exactly. Swapping two reads would assign wrong
     * values without raising any error.
     */
    protected Bonus(Parcel in) {
        long tmpDate = in.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.title = in.readString();
        this.amount = in.readInt();
    }

    public static final Parcelable.Creator<Bonus> CREATOR = new Parcelable.Creator<Bonus>() {
        @Override
        public Bonus createFromParcel(Parcel source) {
            return new Bonus(source);
        }

        @Override
        public Bonus[] newArray(int size) {
            return new Bonus[size];
        }
    };
}
