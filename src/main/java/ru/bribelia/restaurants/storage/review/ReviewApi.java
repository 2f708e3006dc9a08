package ru.bribelia.restaurants.storage.review;

import f.c.c_2;
import f.c.e_2;
import f.c.f_2;
import f.c.o;
import f.c.s;
import f.c.t;

import io.b.b_2;
import io.b.w;

/**
 * Comment endpoints sit under "/mobile/v1/comments/" and are keyed by review id only. Review
 * endpoints sit under "proxy/restaurants/" and also need the restaurant id.
 */
public interface ReviewApi {

    @f_2(a = "/mobile/v1/comments/{reviewId}/")
    w<ReviewResponseDto> getReviewComments(@s(a = "reviewId") long reviewId);

    @f_2(a = "proxy/restaurants/{restaurantId}/reviews/")
    w<ReviewListModel> getRestaurantReviews(@s(a = "restaurantId") int restaurantId,
                                            @t(a = "page") int page);

    @f_2(a = "/mobile/v1/proxy/restaurants/{restaurantId}/reviews/{reviewId}/get/")
    w<ReviewModelDto> getReview(@s(a = "restaurantId")int restaurantId,
                                @s(a = "reviewId") long reviewId);

    @f_2(a = "/mobile/v1/comments/{reviewId}/likes/")
    w<LikedCommentsDto> getLikedCommentIds(@s(a = "reviewId") long reviewId);

    /**
     * One endpoint both sets and clears the user's score on a comment, so callers never pick a
     * direction.
     */
    @o(a = "/mobile/v1/comments/{reviewId}/{commentId}/toggle/")
    w<CommentScoreAddResult> commentScoreToggle(@s(a = "reviewId") long reviewId,
                                                @s(a = "commentId") long commentId);

    @o(a = "proxy/restaurants/{restaurantId}/reviews/{reviewId}/score/remove/")
    b_2 removeScoreReview(@s(a = "restaurantId") int restId,
                          @s(a = "reviewId") long reviewId);

    @o(a = "proxy/restaurants/{restaurantId}/reviews/{reviewId}/score/add/")
    b_2 addScoreReview(@s(a = "restaurantId") int restId,
                       @s(a = "reviewId") long reviewId);

    /**
     * Scores on Bribelia's own reviews use "bribelia-reviews", not "reviews". Keep the two remove/add
     * pairs apart.
     */
    @o(a = "proxy/restaurants/{restaurantId}/bribelia-reviews/{reviewId}/score/remove/")
    b_2 removeScoreBribeliaReview(@s(a = "restaurantId") int restId,
                                @s(a = "reviewId") long reviewId);

    @o(a = "proxy/restaurants/{restaurantId}//bribelia-reviews/{reviewId}/score/add/")
    b_2 addScoreBribeliaReview(@s(a = "restaurantId") int restId,
                             @s(a = "reviewId") long reviewId);

    /**
     * parentCommentId and restId are boxed and may be null. The review id fills the path; the
     * others go out as "text", "parent_id" and "rid".
     */
    @e_2
    @o(a = "/mobile/v1/comments/{reviewId}/add/")
    b_2 addComment(@s(a = "reviewId") Long parentReviewId,
                   @c_2(a = "text") String text,
                   @c_2(a = "parent_id") Long parentCommentId,
                   @c_2(a = "rid") Integer restId);

    /**
     * like is sent as an int, using the marks -1, 0 and 1 defined in ReviewModelDto.
     */
    @e_2
    @o(a = "proxy/restaurants/{restaurantId}/reviews/add/")
    b_2 addReview(@s(a = "restaurantId") int restId,
                  @c_2(a = "text") String text,
                  @c_2(a = "like") int isLiked);

    @e_2
    @o(a = "/mobile/v1/comments/{reviewId}/{commentId}/delete/")
    b_2 deleteComment(@s(a = "reviewId") Long parentReviewId,
                      @s(a = "commentId") Long commentId,
                      @c_2(a = "rid") Integer restId);

    /**
     * text comes first here but last in ReviewStorage.editComment. Keep the argument order
     * straight when calling.
     */
    @e_2
    @o(a = "/mobile/v1/comments/{reviewId}/{commentId}/edit/")
    b_2 editComment(@c_2(a = "text") String text,
                    @s(a = "reviewId") Long parentReviewId,
                    @s(a = "commentId") Long commentId);

    @e_2
    @o(a = "proxy/restaurants/{restaurantId}/reviews/{reviewId}/")
    b_2 editReview(@s(a = "restaurantId") int restId,
                   @s(a = "reviewId") long reviewId,
                   @c_2(a = "text") String text,
                   @c_2(a = "like") int isLiked);

    @o(a = "proxy/restaurants/{restaurantId}/reviews/{reviewId}/remove/")
    b_2 removeReview(@s(a = "restaurantId") int restId,
                     @s(a = "reviewId") long reviewId);
}
