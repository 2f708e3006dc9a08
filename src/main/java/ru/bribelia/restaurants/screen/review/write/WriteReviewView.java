/*
 * Declares the display operations of the write-review screen: text, rating and marks, send-button
 * state, dialogs, loading and keyboard changes, and finishing with a result code.
 */
package ru.bribelia.restaurants.screen.review.write;

import android.content.Context;

import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface WriteReviewView extends ViewMarker {

    void showError();

    void setRating(double rating);

    void setEditModeTitle(boolean isEditMode);

    void lockReview(int markValue);

    void showKeyboard();

    void showPositiveMark();

    void showNegativeMark();

    void setText(String text);

    void finishWithResult(int result);

    void showErrorDialogFromResource(int error);

    void setLoading(boolean loading);

    void showDiscardDialog();

    void setSendButtonState(int colorBackground, int colorText, boolean isEnabled);

    void hideKeyboard();

    Context getContext();
}
