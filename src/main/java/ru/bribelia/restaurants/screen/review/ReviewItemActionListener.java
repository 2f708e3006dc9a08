/*
 * Callbacks from review and comment rows for deletion, likes, score toggles and replies.
 */
package ru.bribelia.restaurants.screen.review;

import ru.bribelia.restaurants.domain.review.Message;

public interface ReviewItemActionListener {
    void onMessageChanged(Message message);

    void onCommentLiked(CommentView view, long id);

    void onCommentUnliked(CommentView view, long id);

    void onCommentScoreToggled(CommentView view, long userId, long commentId);

    void replyToMessage(Message message);
}
