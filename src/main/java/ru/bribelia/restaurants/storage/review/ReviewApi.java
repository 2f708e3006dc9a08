/*
 * Retrofit declarations for the review endpoints: reading comments, reviews and likes, changing
 * scores, and adding, editing and removing reviews and comments. Paths that start with a slash
 * resolve from the host root. Paths without one resolve against the Retrofit base URL, so the two
 * groups can land under different prefixes. Reads return Single with a mapped body, and most
 * writes return Completable, which reports only success or failure. Form-encoded methods send
 * their @Field values in the request body.
 */
package ru.bribelia.restaurants.storage.review;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface ReviewApi {

    @GET("/mobile/v1/comments/{reviewId}/")
    Single<ReviewResponseDto> getReviewComments(@Path("reviewId") long reviewId);

    /**
     * Paged: page picks which slice to fetch, and ReviewListModel reports total and num_pages
     * alongside it.
     */
    @GET("proxy/restaurants/{restaurantId}/reviews/")
    Single<ReviewListModel> getRestaurantReviews(@Path("restaurantId") int restaurantId,
                                            @Query("page") int page);

    @GET("/mobile/v1/proxy/restaurants/{restaurantId}/reviews/{reviewId}/get/")
    Single<ReviewModelDto> getReview(@Path("restaurantId")int restaurantId,
                                @Path("reviewId") long reviewId);

    @GET("/mobile/v1/comments/{reviewId}/likes/")
    Single<LikedCommentsDto> getLikedCommentIds(@Path("reviewId") long reviewId);

    /**
     * The one score call that returns a body, so the caller can inspect status and result.
     */
    @POST("/mobile/v1/comments/{reviewId}/{commentId}/toggle/")
    Single<CommentScoreAddResult> commentScoreToggle(@Path("reviewId") long reviewId,
                                                @Path("commentId") long commentId);

    @POST("proxy/restaurants/{restaurantId}/reviews/{reviewId}/score/remove/")
    Completable removeScoreReview(@Path("restaurantId") int restId,
                          @Path("reviewId") long reviewId);

    @POST("proxy/restaurants/{restaurantId}/reviews/{reviewId}/score/add/")
    Completable addScoreReview(@Path("restaurantId") int restId,
                       @Path("reviewId") long reviewId);

    /**
     * Scores on Bribelia's own reviews use "bribelia-reviews", not "reviews". Keep the two remove/add
     * pairs apart.
     */
    @POST("proxy/restaurants/{restaurantId}/bribelia-reviews/{reviewId}/score/remove/")
    Completable removeScoreBribeliaReview(@Path("restaurantId") int restId,
                                @Path("reviewId") long reviewId);

    @POST("proxy/restaurants/{restaurantId}/bribelia-reviews/{reviewId}/score/add/")
    Completable addScoreBribeliaReview(@Path("restaurantId") int restId,
                             @Path("reviewId") long reviewId);

    /**
     * parent_id and rid are boxed and may be null. Retrofit leaves out a form field whose value is
     * null.
     */
    @FormUrlEncoded
    @POST("/mobile/v1/comments/{reviewId}/add/")
    Completable addComment(@Path("reviewId") Long parentReviewId,
                   @Field("text") String text,
                   @Field("parent_id") Long parentCommentId,
                   @Field("rid") Integer restId);

    /**
     * like is an int mark, not a boolean; ReviewModelDto defines -1, 0 and 1 as negative, empty
     * and positive.
     */
    @FormUrlEncoded
    @POST("proxy/restaurants/{restaurantId}/reviews/add/")
    Completable addReview(@Path("restaurantId") int restId,
                  @Field("text") String text,
                  @Field("like") int isLiked);

    @FormUrlEncoded
    @POST("/mobile/v1/comments/{reviewId}/{commentId}/delete/")
    Completable deleteComment(@Path("reviewId") Long parentReviewId,
                      @Path("commentId") Long commentId,
                      @Field("rid") Integer restId);

    /**
     * Text comes before the path values here, unlike addComment. Parameter order matters only to
     * callers, not to the request sent.
     */
    @FormUrlEncoded
    @POST("/mobile/v1/comments/{reviewId}/{commentId}/edit/")
    Completable editComment(@Field("text") String text,
                    @Path("reviewId") Long parentReviewId,
                    @Path("commentId") Long commentId);

    /**
     * Same path as the review itself, sent as a form POST with new text and mark.
     */
    @FormUrlEncoded
    @POST("proxy/restaurants/{restaurantId}/reviews/{reviewId}/")
    Completable editReview(@Path("restaurantId") int restId,
                   @Path("reviewId") long reviewId,
                   @Field("text") String text,
                   @Field("like") int isLiked);

    @POST("proxy/restaurants/{restaurantId}/reviews/{reviewId}/remove/")
    Completable removeReview(@Path("restaurantId") int restId,
                     @Path("reviewId") long reviewId);
}
