package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.view.View;

import ru.bribelia.restaurants.domain.review.ReviewByBribelia;
import ru.bribelia.restaurants.screen.review.BribeliaCommentView;

/**
 * Bribelia review row. It shows the review's own star rating, and the comment actions are turned
 * off.
 */
public class BribeliaReviewViewHolder extends ReviewViewHolder {

    private BribeliaCommentView commentView;

    public BribeliaReviewViewHolder(View itemView) {
        super(itemView);
        // reviewView must be an BribeliaCommentView and the review a ReviewByBribelia, or these casts
        // throw.
        commentView = (BribeliaCommentView) reviewView;

    }

    @Override
    public void bindComment() {
        super.bindComment();
        commentView.setStarCount(getReview().getRating());
        commentView.setMoreVisible(false);
    }

    private ReviewByBribelia getReview() {
        return (ReviewByBribelia) review;
    }
}
