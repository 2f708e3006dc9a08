package ru.bribelia.restaurants.screen.review;

/**
 * Minimal contract for the review footer's actions: open all reviews, or write a review.
 */
public interface LoadStateView {

    void openAllReviews();

    void openWriteReview();
}
