/*
 * Holds one row of the review screen. It wraps a CommentView, binds a Comment into it through a
 * CommentViewBinder, and turns the view's action callbacks into calls on a
 * ReviewItemActionListener and a MessageActionListener. The holder registers itself as the view's
 * action listener at construction, but the two listeners only arrive later through setHandlers, so
 * setHandlers must run before the user can act on the row. Like toggles are routed by the
 * message's runtime type: reviews like or unlike, and comments go to the score handler.
 */
package ru.bribelia.restaurants.screen.review.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import ru.bribelia.restaurants.domain.review.Comment;
import ru.bribelia.restaurants.domain.review.Message;
import ru.bribelia.restaurants.domain.review.Review;
import ru.bribelia.restaurants.screen.review.CommentView;
import ru.bribelia.restaurants.screen.review.CommentViewBinder;
import ru.bribelia.restaurants.screen.review.MessageActionListener;
import ru.bribelia.restaurants.screen.review.ReviewCommentView;
import ru.bribelia.restaurants.screen.review.ReviewItemActionListener;

class MessageViewHolder extends RecyclerView.ViewHolder implements CommentView.CommentActionListener {

    protected CommentView view;

    protected CommentViewBinder binder;

    protected Message message;

    private MessageActionListener opener;

    private ReviewItemActionListener actionHandler;

    MessageViewHolder(Context context) {
        super(new ReviewCommentView(context));
        init();
    }

    MessageViewHolder(CommentView view) {
        super(view);
        init();
    }

    /**
     * Shared by both constructors, so the view, the listener registration and the binder are set
     * up the same way whether the holder builds its own ReviewCommentView or receives a card.
     */
    private void init() {
        view = (CommentView) itemView;
        view.setActionClickListener(this);
        binder = new CommentViewBinder(view);
    }

    void setHandlers(ReviewItemActionListener actionHandler, MessageActionListener opener) {
        this.actionHandler = actionHandler;
        this.opener = opener;
    }

    private void like(long messageId) {
        actionHandler.onCommentLiked(view, messageId);
    }

    private void unlike(long messageId) {
        actionHandler.onCommentUnliked(view, messageId);
    }

    public void bind(Message message, long reviewId, long currentUserId, boolean isLast) {
        this.message = message;
        // The cast means only a Comment may be bound here; ReviewViewHolder overrides bind for
        // reviews.
        binder.bindComment((Comment) message, currentUserId, reviewId, isLast);
    }

    @Override
    public void onAddComment() {
        actionHandler.replyToMessage(message);
    }

    @Override
    public void onEditComment() {
        opener.onMessageAction(message);
    }

    @Override
    public void onDeleteComment() {
        actionHandler.onMessageChanged(message);
    }

    @Override
    public void onLikeToggled(boolean isLiked) {
        long entryId = message.getId();
        // isLiked matters only for reviews; for a comment the toggle goes to openComment whatever
        // its value.
        if (isReview()) {
            if (isLiked) {
                like(entryId);
            } else {
                unlike(entryId);
            }
        } else if (isComment()) {
            openComment();
        }
    }

    private boolean isComment() {
        return message instanceof Comment;
    }

    private boolean isReview() {
        return message instanceof Review;
    }

    /**
     * The message must be a Comment; the id of the review it belongs to is passed first.
     */
    private void openComment() {
        Comment comment = (Comment)message;
        actionHandler.onCommentScoreToggled(view, comment.getParentReviewId(), comment.getId());
    }

}
