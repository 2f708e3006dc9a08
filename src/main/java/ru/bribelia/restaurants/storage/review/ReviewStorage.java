/*
 * Review operations in domain terms. Reads return Single and writes return Completable, except
 * toggleCommentScore, which yields a Boolean. Unlike ReviewApi, marks are booleans here. The list
 * read takes the caller's liked ids, which ReviewMapper uses to set each review's liked flag.
 */
package ru.bribelia.restaurants.storage.review;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import ru.bribelia.restaurants.domain.PageObject;
import ru.bribelia.restaurants.domain.review.Review;

public interface ReviewStorage {
    Single<Review> getReview(int restId, long reviewId);

    Single<List<ReviewModelDto>> getReviewComments(long reviewId);

    /**
     * likedCommentsIds is passed through so each returned Review can be flagged as liked.
     */
    Single<PageObject<Review>> getReviewList(int restId, int position, List<Long> likedCommentsIds);

    Single<Boolean> toggleCommentScore(long reviewId, long commentId);

    Completable removeReviewRating(int restId, long reviewId);

    Completable removeReview(int restId, long reviewId);

    Completable addReviewRating(int restId, long reviewId);

    Completable editReview(int restId, long reviewId, String text, boolean isPositive);


    Completable addReview(int restId, String replyText, boolean isPositive);

    Completable removeBribeliaReviewRating(int restId, long reviewId);

    Completable addBribeliaReviewRating(int restId, long reviewId);

    /**
     * parentCommentId and restId are boxed and may be null. ReviewApi sends them as form fields
     * that Retrofit omits when null.
     */
    Completable addComment(String text, long parentReviewId, Long parentCommentId, Integer restId);

    Completable deleteComment(Long parentReviewId, Long commentId, Integer restId);

    Completable editComment(String text, Long parentReviewId, Long commentId);


}
