/*
 * Binds one review card and turns the card's comment actions into calls on two listeners. Both
 * constructors store the CommentCardView, register this holder as its action listener and create a
 * CommentViewBinder for it; the second constructor finds that view by bribelia_review_view inside
 * a larger row. Callers must call setListeners, setReview and setUser before bindComment or any
 * action, because those paths use the fields without null checks.
 */
package ru.bribelia.restaurants.screen.restaraunt.card.viewHolders;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.review.Review;
import ru.bribelia.restaurants.screen.review.CommentView;

public class ReviewViewHolder extends RecyclerView.ViewHolder implements CommentView.CommentActionListener {

    protected Review review;
    protected UserInfoModel user;

    private ru.bribelia.restaurants.screen.review.ReviewItemActionListener actionListener;
    private ru.bribelia.restaurants.screen.review.MessageActionListener detailsListener;

    private final ru.bribelia.restaurants.screen.review.CommentViewBinder commentPresenter;
    ru.bribelia.restaurants.screen.review.CommentCardView reviewView;

    public ReviewViewHolder(ru.bribelia.restaurants.screen.review.CommentCardView reviewView) {
        super(reviewView);

        this.reviewView = reviewView;
        this.reviewView.setActionClickListener(this);
        commentPresenter = new ru.bribelia.restaurants.screen.review.CommentViewBinder(this.reviewView);
    }

    /**
     * Constructor for subclasses: the comment view is looked up by R.id.bribelia_review_view inside
     * itemView.
     */
    ReviewViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        reviewView = (ru.bribelia.restaurants.screen.review.CommentCardView) itemView.findViewById(R.id.bribelia_review_view);
        commentPresenter = new ru.bribelia.restaurants.screen.review.CommentViewBinder(reviewView);
        reviewView.setActionClickListener(this);
    }

    public void setListeners(ru.bribelia.restaurants.screen.review.ReviewItemActionListener actionListener, ru.bribelia.restaurants.screen.review.MessageActionListener detailsListener) {
        this.actionListener = actionListener;
        this.detailsListener = detailsListener;
    }

    @Override
    public void onLikeToggled(boolean selected) {
        // A selected like calls onCommentLiked, and a cleared one calls onCommentUnliked; both
        // receive the card view and the current review's id.
        long reviewId = review.getId();
        if (selected) {
            onLike(reviewId);
        } else {
            onDislike(reviewId);
        }
    }

    @Override
    public void onAddComment() {
        // Adding a comment from this holder always throws IllegalStateException, so the card must
        // not offer that action here.
        throw new IllegalStateException("must not be used in rest card");
    }

    private void onLike(long id) {
        actionListener.onCommentLiked(reviewView, id);
    }

    private void onDislike(long id) {
        actionListener.onCommentUnliked(reviewView, id);
    }

    @Override
    public void onEditComment() {
        // Edit goes to the details listener with the whole review, while delete goes to the action
        // listener as onMessageChanged.
        detailsListener.onMessageAction(review);
    }

    @Override
    public void onDeleteComment() {
        actionListener.onMessageChanged(review);
    }


    public void setReview(Review review) {
        this.review = review;
    }


    public void bindComment() {

        // Passes the review together with the current user's id; if setUser was never called, user
        // is null and this line throws NullPointerException.
        commentPresenter.bindReviewWithReplies(review, user.getId());
    }

    public void setUser(UserInfoModel user) {
        this.user = user;
    }
}
