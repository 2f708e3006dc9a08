/*
 * Tracks the comment's original and current text to decide when sending and discarding are
 * allowed, and submits through ReviewStorage. When editing, the fragment calls setInitialText
 * before start; it then calls onTextChanged on each edit, submit on send and handleBack on back or
 * close. A finished submit returns RESULT_OK to the host activity and closes it, while a failed
 * one hides the loading dialog and shows the error view.
 */
package ru.bribelia.restaurants.screen.review.write;

import android.app.Activity;

import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.storage.review.ReviewStorage;
import ru.bribelia.restaurants.utils.rx.CompletableCallback;

public class WriteCommentPresenter extends BasePresenter<WriteCommentView> {

    private final ReviewStorage storage;

    /**
     * Both texts start empty, so a new comment counts as changed only once something is typed.
     */
    private String originalText = "";

    private String currentText = "";

    private final WriteCommentView commentView;

    WriteCommentPresenter(WriteCommentView view, ReviewStorage storage) {
        this.commentView = view;
        this.storage = storage;
    }

    /**
     * Reapplies the current text on each start, so a recreated view shows what was typed. Send
     * stays disabled while the text equals the original.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!hasChanges()) {
            commentView.setSendButtonEnabled(false);
        }
        commentView.setPostText(currentText);
    }

    void submit(String comment, Long commentId, Long reviewId, String initialCommentText, Integer restaurantId) {
        commentView.setLoading(true);
        // An initial text means an existing comment is being edited.
        if (initialCommentText != null) {
            // editComment takes no restaurant id; only adding a comment passes it on.
            subscribeCompletable(storage.editComment(comment, reviewId, commentId), createCallback());
        } else {
            subscribeCompletable(storage.addComment(comment, reviewId, commentId, restaurantId), createCallback());
        }
    }

    private CompletableCallback createCallback() {
        return new CompletableCallback(this) {
            @Override
            public void onComplete() {
                commentView.setLoading(false);
                // The result is set before finish so that the calling screen receives it.
                commentView.getHostActivity().setResult(Activity.RESULT_OK);
                commentView.getHostActivity().finish();
            }

            @Override
            public void onError(Throwable e) {
                // The base callback's error handling runs before the view is updated.
                super.onError(e);
                commentView.setLoading(false);
                commentView.showError();
            }
        };
    }

    void handleBack() {
        if (hasChanges()) {
            commentView.showDiscardDialog();
        } else {
            commentView.getHostActivity().finish();
        }
    }

    void onTextChanged(CharSequence s) {
        this.currentText = s.toString();
        commentView.setSendButtonEnabled(hasChanges());
    }

    private boolean hasChanges() {
        // For example, when editing "Nice", typing "Nice!" gives true and enables send, and
        // deleting the "!" gives false and disables it again.
        return !originalText.equals(currentText);
    }

    void setInitialText(String text) {
        this.originalText = text;
        this.currentText = text;
    }

}
