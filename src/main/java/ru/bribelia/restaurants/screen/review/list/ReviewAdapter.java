/*
 * Shows reviews as cards, each holding a nested RecyclerView of that review's comments driven by a
 * CommentAdapter. Binding fills the card, then either creates the nested layout manager and
 * adapter on first use or swaps the new comment list into a reused card. removeReview and
 * restorePendingReview form an undo pair: the first takes a review out and remembers it with its
 * index, and the second puts it back at that index.
 */
package ru.bribelia.restaurants.screen.review.list;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.review.Comment;
import ru.bribelia.restaurants.domain.review.Message;
import ru.bribelia.restaurants.domain.review.Review;
import ru.bribelia.restaurants.screen.review.CommentCardView;
import ru.bribelia.restaurants.screen.review.MessageActionListener;
import ru.bribelia.restaurants.screen.review.ReviewItemActionListener;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewViewHolder> {

    private final Context context;

    private List<Review> reviews;

    private final ReviewItemActionListener actionHandler;

    private final MessageActionListener opener;

    /**
     * Must be set before cards are first bound, because each nested CommentAdapter copies this
     * value when it is created.
     */
    private ReviewClickListener reviewClickListener;

    private UserInfoModel currentUser;

    private final long reviewId;

    /**
     * Index saved by removeReview and used as the insert position by restorePendingReview.
     */
    private int pendingIndex;

    /**
     * Review saved by removeReview; restorePendingReview acts only while this holds a Review.
     */
    private Message pendingReview;

    public ReviewAdapter(Context context,
                         List<Review> reviews,
                         UserInfoModel currentUser,
                         ReviewItemActionListener actionHandler,
                         MessageActionListener opener,
                         long reviewId) {
        this.context = context;
        this.reviews = reviews;
        this.currentUser = currentUser;
        this.actionHandler = actionHandler;
        this.opener = opener;
        this.reviewId = reviewId;
    }

    @Override
    public ReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createReviewViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ReviewViewHolder holder, final int position) {
        bindReviewViewHolder(holder, position);
    }

    public ReviewViewHolder createReviewViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same card view, so viewType is not consulted.
        return new ReviewViewHolder(new CommentCardView(context));
    }

    public void bindReviewViewHolder(final ReviewViewHolder holder, final int position) {
        final Review review = reviews.get(position);
        // The card itself always gets isLast false; only nested comment rows use the last-row
        // flag.
        holder.bind(review, reviewId, getCurrentUserId(), false);
        holder.setHandlers(actionHandler, opener);
        List<Comment> comments = review.getComments();
        RecyclerView listView = holder.getCommentList();
        // A recycled holder already has its nested comment adapter; only its data is replaced.
        if (listView.getLayoutManager() == null) {
            // A missing layout manager marks a card that has never been bound, so the nested list
            // is built only once per card.
            listView.setLayoutManager(new LinearLayoutManager(context));
            listView.setAdapter(new CommentAdapter(comments,
                    getCurrentUserId(),
                    reviewId,
                    actionHandler,
                    opener,
                    reviewClickListener));
        } else {
            ((CommentAdapter) listView.getAdapter()).setComments(comments);
        }
    }

    private long getCurrentUserId() {
        // Returns 0 when no user info exists, and every holder and nested adapter receives that
        // value as the current user id.
        return currentUser.isUserInfoExist() ? currentUser.getId() : 0;
    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }

    public interface ReviewClickListener {
        void onItemClick(Message review, CommentCardView view);
    }

    public void setReviewClickListener(ReviewClickListener reviewClickListener) {
        this.reviewClickListener = reviewClickListener;
    }

    public void removeReview(Message message) {
        // Only a Review can match, since the list holds reviews; any other message leaves the list
        // unchanged.
        if (message instanceof Review) {
            for (int i = 0; i < reviews.size(); i++) {
                Review review = reviews.get(i);
                if (review.equals(message)) {
                    pendingReview = review;
                    reviews.remove(i);
                    // Notifying just the removed index lets the list animate that single row
                    // instead of redrawing everything.
                    notifyItemRemoved(i);
                    pendingIndex = i;
                }
            }
        }
    }

    public void restorePendingReview() {
        if (pendingReview instanceof Review) {
            // Reinserts at the saved index; for example, a review removed from position 2 returns
            // to position 2, provided the list has not changed in between.
            reviews.add(pendingIndex, ((Review)pendingReview));
            notifyItemInserted(pendingIndex);
        }
    }

}
