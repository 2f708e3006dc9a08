/*
 * Extends ReviewModelDto's Parcel form with one int rating. The parent writes and reads all its
 * fields first, and the rating follows as the last int. Both the constructor and writeToParcel
 * must therefore run super before touching rating.
 */
package ru.bribelia.restaurants.storage.review;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Bribelia review with an extra rating. It is only built from a Parcel here.
 */
public class ReviewByBribeliaDto extends ReviewModelDto {
    /**
     * Hides the inherited CREATOR, so unparcelling through this class yields a ReviewByBribeliaDto
     * with its rating.
     */
    public static final Parcelable.Creator<ReviewByBribeliaDto> CREATOR = new Parcelable.Creator<ReviewByBribeliaDto>() {
        @Override
        public ReviewByBribeliaDto createFromParcel(Parcel in) {
            return new ReviewByBribeliaDto(in);
        }

        @Override
        public ReviewByBribeliaDto[] newArray(int size) {
            return new ReviewByBribeliaDto[size];
        }
    };
    private int rating;

    private ReviewByBribeliaDto(Parcel in) {
        super(in);
        rating = in.readInt();
    }

    public int getRating() {
        return rating;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(rating);
    }
}
