/*
 * Liked comment ids of one review, read from the comment_user_likes and review_id JSON keys.
 */
package ru.bribelia.restaurants.storage.review;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LikedCommentsResultDto {
    @SerializedName("comment_user_likes")
    public List<Long> likedCommentIds;

    @SerializedName("review_id")
    public long reviewId;
}
