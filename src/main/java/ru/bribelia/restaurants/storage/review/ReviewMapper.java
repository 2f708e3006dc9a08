/*
 * Turns review DTOs into domain Review and Comment objects. Each review gets its date formatted
 * through DateUtils.formatRelativeDate with the held Context. Its liked flag comes from whether
 * its id is in the given id list. Its comment list is flat, built by walking nested replies depth
 * first, with each comment linked to its parent Message. Plain review lists and a restaurant
 * card's best and new lists all go through createReview.
 */
package ru.bribelia.restaurants.storage.review;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.bribelia.restaurants.domain.review.Comment;
import ru.bribelia.restaurants.domain.review.Message;
import ru.bribelia.restaurants.domain.review.RestaurantCardReviewModel;
import ru.bribelia.restaurants.domain.review.Review;
import ru.bribelia.restaurants.utils.DateUtils;

public class ReviewMapper {
    private DateUtils dateHelper;
    private Context context;

    public ReviewMapper(DateUtils dateHelper, Context context) {
        this.dateHelper = dateHelper;
        this.context = context;
    }

    /**
     * Both arguments must be non-null; an empty list gives an empty result.
     */
    public List<Review> fromListReviewModel(List<ReviewModelDto> list, List<Long> likedCommentIds) {
        List<Review> reviews = new ArrayList<>();
        for (ReviewModelDto reviewModel : list) {
            // getId returns long, which is boxed to Long, so contains matches by value with a
            // linear scan.
            boolean isLiked = likedCommentIds.contains(reviewModel.getId());
            Review review = createReview(reviewModel, isLiked);
            reviews.add(review);
        }
        return reviews;
    }

    List<Comment> getComments(Review review, ReviewModelDto reviewModel) {
        List<ReviewModelDto> commentList = reviewModel.getComments();
        List<Comment> comments;
        // A null comment list from the DTO becomes an immutable empty list, so nothing may be
        // added to the returned list afterwards.
        if (commentList == null) {
            comments = Collections.emptyList();
        } else {
            comments = new ArrayList<>();
            for (ReviewModelDto replyModel : commentList) {
                Comment comment = createComment(review, replyModel);
                comments.add(comment);
                // Depth first: a reply's descendants go right after it and before its next
                // sibling. Example: A with reply A1, then B, gives [A, A1, B].
                addChildComments(comments, replyModel, comment);
            }
        }
        return comments;
    }

    /**
     * Liked is true only for POSITIVE_MARK; an empty or negative mark gives false. The last
     * argument is the inverse of visible.
     */
    private Comment createComment(Message parent, ReviewModelDto commentModel) {
        return new Comment(parent,
                commentModel.getAuthor(),
                commentModel.getId(),
                commentModel.getText(),
                commentModel.getThanksCount(),
                dateHelper.formatRelativeDate(commentModel.getDate(), context),
                commentModel.getLike() == ReviewModelDto.POSITIVE_MARK,
                !commentModel.isVisible());
    }

    // Flattens nested replies into the list, each reply pointing to its parent comment
    private void addChildComments(List<Comment> commentList, ReviewModelDto commentModel, Comment parentComment) {
        if (commentModel.getComments() == null) {
            return;
        }
        for (ReviewModelDto replyModel: commentModel.getComments()) {
            Comment comment = createComment(parentComment, replyModel);
            commentList.add(comment);
            addChildComments(commentList, replyModel, comment);
        }
    }


    /**
     * The flag after isLiked is always false here, and a null comments count becomes 0.
     */
    Review createReview(ReviewModelDto reviewModel, boolean isLiked) {
        Review review = new Review(reviewModel.getAuthor(),
                reviewModel.getId(),
                reviewModel.getText(),
                reviewModel.getThanksCount(),
                dateHelper.formatRelativeDate(reviewModel.getDate(), context),
                reviewModel.getLike(),
                isLiked,
                false,
                reviewModel.getCommentsCount() == null ? 0 : reviewModel.getCommentsCount());
        // Runs after the Review exists because each top-level comment needs the review as its
        // parent.
        List<Comment> commentList = getComments(review, reviewModel);
        review.setComments(commentList);
        return review;
    }

    /**
     * Both lists share one likedCommentIds. A review present in both is mapped twice, into
     * separate Review objects.
     */
    public RestaurantCardReviewModel createRestCardModel(ReviewsModelDto rawModel, List<Long> likedCommentIds) {
        List<Review> bestReviewList = getReviewList(rawModel.getBestReviews(), likedCommentIds);
        List<Review> newReviewList = getReviewList(rawModel.getNewReviews(), likedCommentIds);
        return new RestaurantCardReviewModel(newReviewList, bestReviewList, rawModel.getTotal());
    }

    private List<Review> getReviewList(List<ReviewModelDto> sourceList, List<Long> likedCommentIds) {
        List<Review> result = new ArrayList<>();
        // sourceList must be non-null; each call builds fresh Review objects.
        for (ReviewModelDto sourceReview: sourceList) {
            Review review = createReview(sourceReview, likedCommentIds.contains(sourceReview.getId()));
            result.add(review);
        }
        return result;
    }
}
