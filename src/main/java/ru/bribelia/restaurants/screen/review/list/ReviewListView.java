package ru.bribelia.restaurants.screen.review.list;

import android.app.Activity;
import android.os.Bundle;

import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.review.Message;
import ru.bribelia.restaurants.screen.base.ViewMarker;

/**
 * Contract between the review list screen and its presenter. Removal, insertion and update each
 * take a single Message.
 */
public interface ReviewListView extends ViewMarker {

    Bundle getArguments();

    Activity observableTransformer();

    void removeReview(Message message);

    void addReview(Message message);

    void updateReview(Message message);

    void showToast(int resId);

    void showProgress();

    void showContent();

    void showErrorRes(int e);

    void showCurrentUser(UserInfoModel userInformation);

    void showError();

    void notifyReviewsChanged();
}
