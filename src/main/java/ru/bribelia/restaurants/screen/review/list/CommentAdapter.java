/*
 * Feeds a list of Comment objects into a nested RecyclerView, one MessageViewHolder per comment.
 * Binding gives each holder the comment, the review id, the current user id and whether it is the
 * last row. It then attaches the shared action listeners and a click handler that reports to the
 * review click listener with the enclosing card view. markDeleted and restoreDeleted work as a
 * pair: the first flags a comment deleted and remembers it, and the second clears the flag and
 * redraws that row.
 */
package ru.bribelia.restaurants.screen.review.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import ru.bribelia.restaurants.domain.review.Comment;
import ru.bribelia.restaurants.screen.review.CommentCardView;
import ru.bribelia.restaurants.screen.review.MessageActionListener;
import ru.bribelia.restaurants.screen.review.ReviewItemActionListener;

public class CommentAdapter extends RecyclerView.Adapter<MessageViewHolder> {

    /**
     * Replaced as a whole by setComments when the outer card is rebound to another review.
     */
    private List<Comment> comments;

    private final long reviewId;

    private final ReviewItemActionListener actionHandler;

    private final MessageActionListener opener;

    /**
     * Comes from ReviewAdapter, which passes 0 when no user info exists.
     */
    private long userId;

    /**
     * Fixed at construction. ReviewAdapter hands over its listener when it creates this adapter,
     * so a listener set there later does not reach adapters that already exist.
     */
    private final ReviewAdapter.ReviewClickListener clickListener;

    /**
     * Holds only the most recent markDeleted comment; a second markDeleted before restoreDeleted
     * replaces it.
     */
    private Comment deletedComment;

    public CommentAdapter(List<Comment> comments,
                          long currentUserId,
                          long reviewId,
                          ReviewItemActionListener actionHandler,
                          MessageActionListener opener,
                          ReviewAdapter.ReviewClickListener clickListener) {
        this.comments = comments;
        this.userId = currentUserId;
        this.reviewId = reviewId;
        this.actionHandler = actionHandler;
        this.opener = opener;
        this.clickListener = clickListener;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMessageViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, final int position) {
        bindMessageViewHolder(holder, position);
    }

    public MessageViewHolder createMessageViewHolder(ViewGroup parent, int viewType) {
        return new MessageViewHolder(parent.getContext());
    }

    public void bindMessageViewHolder(final MessageViewHolder holder, final int position) {
        final Comment comment = comments.get(position);
        // isLast is true only for the final row; for example, with 3 comments only position 2 gets
        // true.
        holder.bind(comment, reviewId, userId, position == comments.size() - 1);
        holder.setHandlers(actionHandler, opener);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment list is nested inside the review card four levels up.
                CommentCardView commentView = (CommentCardView) holder.itemView.getParent().getParent().getParent().getParent();
                clickListener.onItemClick(comment.getParent(), commentView);
            }
        });
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    public void markDeleted(int position) {
        Comment comment = comments.get(position);
        comment.setDeleted(true);
        // The row stays in the list and is only redrawn with the deleted flag, which is what lets
        // restoreDeleted undo it.
        notifyItemChanged(position);
        deletedComment = comment;
    }

    public void restoreDeleted() {
        deletedComment.setDeleted(false);
        // Looks the comment up by equals rather than by its old position, since setComments may
        // have replaced the list in between. If no equal comment is present, the flag is still
        // cleared but no row is redrawn.
        for (int i = 0; i < comments.size(); i++) {
            if (comments.get(i).equals(deletedComment)) {
                notifyItemChanged(i);
                break;
            }
        }
    }
}
