/*
 * Fills a CommentView from a review or comment model. Each public bind method first sets the
 * view's flags (more button and its style, like visibility, divider, tag) and ends in bindMessage,
 * which either puts the view into its deleted state or writes the text, like count, date and liked
 * check. The two review binders share bindReviewHeader for avatar, name, positive mark and liked
 * state, then replace its more-button settings with their own. bindComment builds its author label
 * through bindCommentAuthor and setNameWithDivider. The only state kept is the view passed to the
 * constructor.
 */
package ru.bribelia.restaurants.screen.review;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import ru.bribelia.restaurants.ImageLoaderHelper;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.restaurant.review.AuthorModel;
import ru.bribelia.restaurants.domain.review.Comment;
import ru.bribelia.restaurants.domain.review.Message;
import ru.bribelia.restaurants.domain.review.Review;
import ru.bribelia.restaurants.utils.TextFormatter;

public class CommentViewBinder {

    private final CommentView view;

    public CommentViewBinder(CommentView view) {
        this.view = view;
    }

    /**
     * A deleted message skips every field write and only calls clear, so text, likes, date and
     * liked check are not set for it.
     */
    private void bindMessage(Message message) {
        if (message.isDeleted()) {
            clear();
        } else {
            view.setText(message.getText());
            view.setLike(message.getLikeCount());
            view.setDate(message.getTextDate());
            view.setRatingCheck(message.isLikedByUser());
        }
    }

    public void clear() {
        view.showDeleted();
    }

    public void bindComment(Comment comment, long userId, long ownerId, boolean showDraw) {
        // A comment with no author counts as author id 0, so it matches only a userId of 0; a
        // match selects more style 3, otherwise 2.
        boolean isOwner = userId == (comment.getAuthor() == null ? 0 : comment.getAuthor().getId());
        view.setShowMoreStyle(isOwner ? 3 : 2);
        view.setLikeVisible(false);
        view.setMoreVisible(true);
        view.setVisibility(View.VISIBLE);
        // The comment becomes the view tag; ReviewListFragment finds a comment's row by comparing
        // this tag with equals.
        view.setTag(comment);
        bindCommentAuthor(comment, ownerId);
        // The divider is hidden when showDraw is true and shown otherwise.
        view.setDividerVisible(!showDraw);
        // Runs after the flags and author, so a deleted comment ends in the deleted state whatever
        // was set above.
        bindMessage(comment);
    }

    private void bindReviewHeader(Review review, long currentUserId) {
        if (review.getAuthor() != null) {
            ImageLoaderHelper.displayOrPlaceholder(view.getAvatar(), review.getAuthor().getImage(), R.drawable.usepic);
            view.setName(review.getAuthor().getName());
        }
        // The positive flag is only pushed to the view when a mark was set on the review.
        if (review.isPositiveMarkSet()) {
            view.setPositive(review.isPositive());
        }
        view.setRatingCheck(review.isLikedByUser());

        boolean isUserReview = currentUserId == (review.getAuthor() == null ? 0 : review.getAuthor().getId());
        // The style chosen here is replaced by each calling bind method, which sets its own style
        // afterwards.
        view.setShowMoreStyle(isUserReview ? 3 : 2);

        // Reviews show the like control, while bindComment hides it.
        view.setLikeVisible(true);
        bindMessage(review);
    }

    public void bindReviewWithReplies(Review review, long userId) {
        bindReviewHeader(review, userId);
        boolean isUserReview = isOwnReview(review, userId);
        // The more button shows only on the user's own, undeleted review, and the style set in
        // bindReviewHeader is replaced with 1 or 2.
        view.setMoreVisible(isUserReview && !review.isDeleted());
        view.setShowMoreStyle(isUserReview ? 1 : 2);

        // The view must be a CommentCardView here, or the casts below throw ClassCastException; a
        // count of 0 hides the replies row.
        int commentCount = review.getCommentCount();
        ((CommentCardView) view).setChildCommentVisible(commentCount != 0);
        ((CommentCardView) view).setChildCommentCount(commentCount);
    }

    /**
     * The compact form shows the more button, whoever wrote the review, unless it is deleted.
     */
    public void bindReviewCompact(Review review, long currentUserId) {
        bindReviewHeader(review, currentUserId);
        view.setMoreVisible(!review.isDeleted());
        // Reuses the same own-review test as the header, so style 3 marks the user's review and 2
        // any other.
        view.setShowMoreStyle(isOwnReview(review, currentUserId) ? 3 : 2);
    }

    private boolean isOwnReview(Review review, long userId) {
        // A null author is treated as id 0, matching the rule used in bindComment.
        return userId == (review.getAuthor() == null ? 0 : review.getAuthor().getId());
    }

    private void bindCommentAuthor(Message comment, long ownerId) {
        // The cast requires a Comment, so any other Message throws ClassCastException.
        Comment mComment = (Comment) comment;
        Context context = view.getContext();
        AuthorModel author = mComment.getAuthor();
        if (author != null) {
            ImageLoaderHelper.displayOrPlaceholder(view.getAvatar(), author.getImage(), R.drawable.usepic);

            // When the author is the restaurant owner, the rest_answer string replaces the name
            // and is later drawn in red.
            boolean isOwner = ownerId == author.getId();
            String authorName = isOwner ? context.getString(R.string.rest_answer) :
                    TextFormatter.nullToEmpty(author.getName());
            // getParent() and its author must be non-null here, or this line throws
            // NullPointerException; a null name becomes empty.
            String parentName = TextFormatter.nullToEmpty(mComment.getParent().getAuthor().getName());

            // With either name empty, the plain author name is shown without the divider or colour
            // spans.
            if (TextUtils.isEmpty(authorName) || TextUtils.isEmpty(parentName)) {
                view.setName(authorName);
            } else {
                setNameWithDivider(context, isOwner, authorName, parentName);
            }
        } else {
            // Without an author the name is set to empty and the avatar is not changed.
            view.setName("");
        }
    }

    private void setNameWithDivider(Context context, boolean isOwner, String authorName, String parentName) {
        // Worked case: a 5-character author name and a 4-character parent name joined around the
        // divider string give 5 + 1 + divider length + 1 + 4 characters.
        String label = authorName + " " + context.getString(R.string.comment_divider) + " " + parentName;
        SpannableString spannableString = new SpannableString(label);
        if (isOwner) {
            // Only an owner's name gets the red span, covering indices 0 up to the name length,
            // which is 0..5 in the example above.
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red)), 0, authorName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // This span starts right where the author name ends, so it covers the leading space, the
        // divider and the parent name without overlapping the red span.
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.black_37)), authorName.length(),
                label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setName(spannableString);
    }
}
