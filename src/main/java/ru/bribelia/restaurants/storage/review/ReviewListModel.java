/*
 * One page of reviews from getRestaurantReviews, with the overall review total and, from
 * num_pages, the page count.
 */
package ru.bribelia.restaurants.storage.review;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReviewListModel {

    private List<ReviewModelDto> reviews;

    private int total;

    @SerializedName("num_pages")
    private int numPages;

    public List<ReviewModelDto> getReviews() {
        return reviews;
    }

    /**
     * The only setter, letting the review list be replaced after parsing.
     */
    public void setReviews(List<ReviewModelDto> reviews) {
        this.reviews = reviews;
    }

    public int getTotal() {
        return total;
    }

    public int getNumPages() {
        return numPages;
    }
}
