package ru.bribelia.restaurants.screen.review.list;

import android.app.Activity;
import android.os.Bundle;

import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.review.Message;
import ru.bribelia.restaurants.screen.base.ViewMarker;

/**
 * Contract between the review list screen and its presenter. The undo snackbar, hiding and
 * restoring each take a single Message.
 */
public interface ReviewListView extends ViewMarker {

    Bundle getArguments();

    Activity getHostActivity();

    void showUndoSnackbar(Message message);

    void hideMessage(Message message);

    void restoreMessage(Message message);

    void setActivityResult(int resultCode);

    void showProgress();

    void showContent();

    void setMaxPages(int maxPages);

    void setupReviewList(UserInfoModel userInformation);

    void showError();

    void notifyReviewsChanged();
}
