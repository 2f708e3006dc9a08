/*
 * Base for an RxJava completion Action that holds the view to update, whether a like was added or
 * removed, and the comment id; subclasses read them in run.
 */
package ru.bribelia.restaurants.screen.review;

public abstract class RatingUpdateAction implements io.reactivex.functions.Action {

    private final CommentView view;
    private final boolean isRatingAdded;
    private final Long commentId;

    protected RatingUpdateAction(CommentView view, boolean isRatingAdded, Long commentId) {
        this.view = view;
        this.isRatingAdded = isRatingAdded;
        this.commentId = commentId;
    }

    protected CommentView getView() {
        return view;
    }

    protected boolean isRatingAdded() {
        return isRatingAdded;
    }

    public Long getCommentId() {
        return commentId;
    }
}
