/*
 * Extends the message row holder into a review card that also exposes the card's nested comment
 * list.
 */
package ru.bribelia.restaurants.screen.review.list;

import android.support.v7.widget.RecyclerView;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.review.Message;
import ru.bribelia.restaurants.domain.review.Review;
import ru.bribelia.restaurants.screen.review.CommentCardView;

class ReviewViewHolder extends MessageViewHolder {

    private RecyclerView commentList;

    public ReviewViewHolder(CommentCardView view) {
        super(view);
        // Looked up once at construction, so the card layout must contain a RecyclerView with id
        // comment_list.
        commentList = (RecyclerView) itemView.findViewById(R.id.comment_list);
    }

    public RecyclerView getCommentList() {
        return commentList;
    }

    @Override
    public void bind(Message message, long reviewId, long currentUserId, boolean isLast) {
        this.message = message;
        binder.bindReviewCompact((Review) message, currentUserId);
    }
}
