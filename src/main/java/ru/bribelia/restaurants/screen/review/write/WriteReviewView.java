package ru.bribelia.restaurants.screen.review.write;

import android.content.Context;

import ru.bribelia.restaurants.screen.base.ViewMarker;

/**
 * Title, text and error values arrive as ints, while setMaxLength takes its value as a String.
 */
public interface WriteReviewView extends ViewMarker {

    void showError();

    void setRating(double rating);

    void showRatingDialog(int title, int buttonTitle, boolean rating);

    void setEnabled(boolean enabled);

    void showProgress();

    void setTitle(int title);

    void setMaxLength(String maxTextLength);

    void setText(int text);

    void hideProgress();

    void showErrorDialog(int error);

    void setLoading(boolean loading);

    void showSuccess();

    void closeScreen();

    void hideKeyboard();

    Context getContext();
}
