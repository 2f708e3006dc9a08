package ru.bribelia.restaurants.storage.review;

import io.b.b_2;
import io.b.w;

import java.util.List;

import ru.bribelia.restaurants.domain.PageObject;
import ru.bribelia.restaurants.domain.review.Review;

/**
 * Review operations exposed to the rest of the app.
 */
public interface ReviewStorage {
    w<Review> getReview(int restId, long reviewId);

    w<List<ReviewModelDto>> getReviewComments(long reviewId);

    w<PageObject<Review>> getReviewList(int restId, int position, List<Long> likedCommentsIds);

    w<Boolean> toggleCommentScore(long reviewId, long reviewId2);

    b_2 removeReviewRating(int restId, long reviewId);

    b_2 removeReview(int restId, long reviewId);

    b_2 addReviewRating(int restId, long reviewId);

    /**
     * isPositive is a boolean here, while the endpoints send an int mark.
     */
    b_2 editReview(int restId, long reviewId, String text, boolean isPositive);


    b_2 addReview(int restId, String replyText, boolean isPositive);

    b_2 removeBribeliaReviewRating(int restId, long reviewId);

    b_2 addBribeliaReviewRating(int restId, long reviewId);

    /**
     * parentCommentId and restId are boxed and may be null, matching ReviewApi.addComment.
     */
    b_2 addComment(String text, long parentReviewId, Long parentCommentId, Integer restId);

    b_2 deleteComment(Long parentReviewId, Long commentId, Integer restId);

    b_2 editComment(String text, Long parentReviewId, Long commentId);


}
