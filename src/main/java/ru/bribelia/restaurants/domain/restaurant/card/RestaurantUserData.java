/*
 * Serializable record of one user's relation to a restaurant, filled from JSON by Gson. It holds
 * the ids of reviews they liked, their own review id, a favorite flag and a like value.
 */
package ru.bribelia.restaurants.domain.restaurant.card;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RestaurantUserData implements Serializable {
    /**
     * Gson builds this class through its implicit no-arg constructor, so keys missing from the
     * JSON keep these defaults: an empty list, false and 0.
     */
    @SerializedName("liked_reviews") private List<Long> likedReviews = new ArrayList<>();
    @SerializedName("review_id") private Long reviewId;
    private boolean favorite = false;
    private int like = 0;

    public List<Long> getLikedReviews() {
        return likedReviews;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public Long getReviewId() {
        return reviewId;
    }

    public void setReviewId(Long reviewId) {
        this.reviewId = reviewId;
    }
}
