/*
 * The screen contract for writing a comment: the presenter pushes the post text, the send button's
 * enabled state and the discard prompt through it.
 */
package ru.bribelia.restaurants.screen.review.write;

import ru.bribelia.restaurants.screen.base.ScreenView;

public interface WriteCommentView extends ScreenView {
    void setPostText(String text);
    void setSendButtonEnabled(boolean enabled);
    void showDiscardDialog();
}
