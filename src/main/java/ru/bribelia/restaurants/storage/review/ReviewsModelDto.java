/*
 * Holds lists of best and new reviews plus a total. Gson fills these from JSON by their serialized
 * names, and the object is passed between Android components as a Parcelable. writeToParcel and
 * the private Parcel constructor must keep the same field order: best list, new list, then total.
 */
package ru.bribelia.restaurants.storage.review;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ReviewsModelDto implements Parcelable {

    @SerializedName("best_reviews")
    private List<ReviewModelDto> bestReviews;
    @SerializedName("new_reviews")
    private List<ReviewModelDto> newReviews;

    @SerializedName("total")
    private int total;

    public ReviewsModelDto(List<ReviewModelDto> bestReviews) {
        this.bestReviews = bestReviews;
        newReviews = new ArrayList<ReviewModelDto>();
        // Built from best reviews alone, the new list starts empty and the total equals the best
        // list's size, e.g. 4 reviews give a total of 4.
        total = bestReviews.size();
    }

    private ReviewsModelDto(Parcel source) {
        // The lists are created first because readTypedList fills an existing list rather than
        // returning a new one.
        bestReviews = new ArrayList<ReviewModelDto>();
        newReviews = new ArrayList<ReviewModelDto>();
        source.readTypedList(bestReviews, ReviewModelDto.CREATOR);
        source.readTypedList(newReviews, ReviewModelDto.CREATOR);
        total = source.readInt();
    }

    public List<ReviewModelDto> getBestReviews() {
        return bestReviews;
    }

    public List<ReviewModelDto> getNewReviews() {
        return newReviews;
    }

    public int getTotal() {
        return total;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(bestReviews);
        parcel.writeTypedList(newReviews);
        parcel.writeInt(total);
    }

    public static final Creator<ReviewsModelDto> CREATOR = new Creator<ReviewsModelDto>() {
        @Override
        public ReviewsModelDto createFromParcel(Parcel source) {
            return new ReviewsModelDto(source);
        }

        @Override
        public ReviewsModelDto[] newArray(int size) {
            return new ReviewsModelDto[size];
        }
    };
}
