/*
 * Drives the write or edit review screen. When a review is passed in it is shown at once;
 * otherwise the user is loaded, then that user's restaurant card, which gives the existing review
 * id, the like and the rating. In edit mode with an id but no text, the text is fetched. Mark
 * clicks and text edits update the held Review and restyle the view. Submitting adds or edits
 * through ReviewStorage and finishes with RESULT_OK. Back either prompts to discard or finishes
 * with RESULT_CANCELED.
 */
package ru.bribelia.restaurants.screen.review.write;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.net.HttpURLConnection;

import retrofit2.HttpException;

import io.reactivex.SingleSource;
import io.reactivex.Single;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantCardBindData;
import ru.bribelia.restaurants.domain.review.Message;
import ru.bribelia.restaurants.domain.review.Review;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.review.ReviewStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;
import ru.bribelia.restaurants.utils.AnimationHelper;
import ru.bribelia.restaurants.utils.rx.CompletableCallback;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

public class WriteReviewPresenter extends BasePresenter<WriteReviewView> {

    private final RestaurantStorage restaurantStorage;
    private final UserStorage userStorage;
    private final ReviewStorage reviewStorage;
    private final TrackingFacade analytics;

    private final WriteReviewView reviewView;
    /**
     * Null until the constructor receives one or the restaurant load builds one; the click, back
     * and text handlers check for null.
     */
    private Review review;
    private double rating;
    private boolean isEditMode = false;

    private int restaurantId;
    private String restaurantTitle;

    WriteReviewPresenter(WriteReviewView view, int restaurantId, String restaurantTitle, Message comment, double rating, boolean isEditMode, RestaurantStorage restaurantStorage, UserStorage userStorage, ReviewStorage reviewStorage, TrackingFacade analytics) {
        this.reviewView = view;
        this.restaurantId = restaurantId;
        this.restaurantTitle = restaurantTitle;
        // The incoming Message must be a Review, or the cast throws ClassCastException; null stays
        // null.
        this.review = (Review) comment;
        this.rating = rating;
        this.isEditMode = isEditMode;
        this.restaurantStorage = restaurantStorage;
        this.userStorage = userStorage;
        this.reviewStorage = reviewStorage;
        this.analytics = analytics;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A passed-in review skips the network load and uses the rating and edit mode given to the
        // constructor.
        if (review != null) {
            restoreReview();
            showRating();
        } else {
            loadRestaurant();
        }
        // Runs right after the branch, so on the load path it sees the constructor's isEditMode;
        // the title is set again when the data arrives.
        reviewView.setEditModeTitle(isEditMode);
    }

    private void loadRestaurant() {
        // Hidden again only in onSuccess.
        reviewView.setLoading(true);
        subscribeSingle(
                buildRestaurantRequest(),
                new SubscriberCallback<RestaurantCardBindData>(this) {
                    @Override
                    public void onSuccess(RestaurantCardBindData cardBindData) {
                        // Must run first, because restoreReview and showRating read the review,
                        // isEditMode and rating that it sets.
                        applyRestaurantData(cardBindData);
                        reviewView.setEditModeTitle(isEditMode);
                        restoreReview();
                        showRating();
                        reviewView.setLoading(false);
                        // Replaces the title with the server's, which addReview later passes to
                        // analytics.
                        restaurantTitle = cardBindData.getRestaurantInfo().getTitle();
                    }
                }
        );
    }

    private Single<RestaurantCardBindData> buildRestaurantRequest() {
        // Chains two requests: user info first, then the restaurant info for that user and
        // restaurantId. The raw Function relies on an unchecked cast of the user.
        return userStorage.getUserInfo()
                .flatMap(new io.reactivex.functions.Function() {
                    @Override
                    public Object apply(Object user) {
                        return loadRestaurantInfo((UserInfoModel) user);
                    }

                    public SingleSource<? extends RestaurantCardBindData> loadRestaurantInfo(UserInfoModel user) {
                        return restaurantStorage.getRestaurantInfo(user, restaurantId);
                    }
                });
    }

    private void applyRestaurantData(RestaurantCardBindData cardBindData) {
        final Long reviewId = cardBindData.getRestaurantUserData().getReviewId();
        // restaurantRating is unboxed when it is assigned to rating, so a null rating throws
        // NullPointerException.
        final Double restaurantRating = cardBindData.getRestaurantInfo().getRating();
        final int like = cardBindData.getRestaurantUserData().getLike();
        // Example: reviewId 42 with like 1 gives Review(42, 1) and edit mode. A null reviewId
        // gives an empty Review carrying only the like, and create mode.
        if (reviewId != null) {
            review = new Review(reviewId, like);
            isEditMode = true;
            rating = restaurantRating;
        } else {
            review = new Review(null, 0L, null, 0, null, like, false, false);
            isEditMode = false;
            rating = restaurantRating;
        }
    }

    private void showRating() {
        reviewView.setRating(rating);
    }

    private void restoreReview() {
        // Marks are restored first, whichever way the text is obtained.
        updateMarkButtons(review);

        // Text is fetched only in edit mode with a non-zero id and no text already held; create
        // mode shows no text.
        if (isEditMode && review.getId() != 0) {
            final String reviewText = review.getText();
            if(!TextUtils.isEmpty(reviewText)){
                reviewView.setText(reviewText);
            } else {
                reviewView.setLoading(true);
                subscribeSingle(
                        reviewStorage.getReview(restaurantId, review.getId()),
                        new SubscriberCallback<Review>(this) {
                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                // The error view appears, the keyboard is hidden and the form is
                                // locked, leaving at most the stored mark visible.
                                showLoadError();
                                reviewView.setLoading(false);
                            }

                            @Override
                            public void onSuccess(Review review) {
                                reviewView.setLoading(false);
                                // The fetched review replaces the held one before the text,
                                // keyboard and marks are refreshed from it.
                                displayReview(review);
                            }
                        }
                );
            }
        }
    }

    private void showLoadError() {
        reviewView.showError();
        reviewView.hideKeyboard();
        // lockReview highlights a button only for 1 or -1; any other mark just freezes the text
        // and send.
        reviewView.lockReview(review.getPositiveMark());
    }
    private void displayReview(Review review) {
        this.review = review;
        reviewView.setText(review.getText());
        reviewView.showKeyboard();
        updateMarkButtons(review);
    }

    private void updateMarkButtons(Review review) {
        if (review.isPositiveMarkSet()) {
            // A set mark of 1 selects positive; any other set value selects negative. With no mark
            // set, nothing changes.
            applyPositiveMark(review.getPositiveMark() == 1);
        }
    }

    private void applyPositiveMark(boolean enable) {
        if (enable) {
            selectPositive();
        } else
            selectNegative();
    }

    void submitReview(String text) {
        // Without a mark, submitting does nothing: no loading and no message.
        if (review.isPositiveMarkSet()) {
            reviewView.setLoading(true);
            if (isEditMode) {
                editReview(text);
            } else {
                addReview(text);
            }
        }
    }

    void onPositiveClick() {
        // Clicking an already selected mark is a no-op; nothing happens before the review is loaded.
        if (review != null && !review.isPositive()) {
            selectPositive();
        }
    }

    void onNegativeClick() {
        // Repeating an existing negative mark is skipped, as with the positive click above.
        if (review != null && review.getPositiveMark() != -1) {
            selectNegative();
        }
    }

    private void selectPositive() {
        // The model is updated before the view, so a later submit sends this mark.
        review.setPositiveMark(1);
        reviewView.showPositiveMark();
    }

    private void selectNegative() {
        review.setPositiveMark(-1);
        reviewView.showNegativeMark();
    }

    private void addReview(String text) {
        // Read once so that the request and the tracking call use the same value.
        final boolean isPositive = review.isPositive();
        subscribeCompletable(
                reviewStorage.addReview(restaurantId, text, isPositive),
                createSubmitCallback()
        );
        // Tracked right after subscribing rather than in onComplete, so it does not wait for the
        // request's outcome; editReview tracks nothing.
        analytics.trackReview(restaurantTitle, restaurantId, isPositive);
    }

    private void editReview(String text) {
        subscribeCompletable(
                reviewStorage.editReview(restaurantId, review.getId(), text, review.isPositive()),
                createSubmitCallback()
        );
    }

    private CompletableCallback createSubmitCallback() {
        return new CompletableCallback(this) {
            @Override
            public void onComplete() {
                reviewView.setLoading(false);
                // The dialog is dismissed before finishing; finishWithResult also returns early if
                // the fragment is detached.
                reviewView.finishWithResult(Activity.RESULT_OK);
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);

                reviewView.setLoading(false);
                // A failure of type HttpException whose code() equals 400 is reported as an already existing
                // review. Every other error gets the generic message.
                boolean isAlreadyReviewed = throwable instanceof HttpException
                        && ((HttpException) throwable).code() == HttpURLConnection.HTTP_BAD_REQUEST;
                // Example: HttpException code 400 gives review_already_completed; a 500 code or
                // any other exception gives an_error_occurred.
                int message = isAlreadyReviewed ? R.string.review_already_completed : R.string.an_error_occurred;
                reviewView.showErrorDialogFromResource(message);
            }
        };
    }

    void onBackPressed() {
        // The prompt appears only when the held review has text. A null review or empty text
        // finishes the screen with RESULT_CANCELED.
        if(review != null && !TextUtils.isEmpty(review.getText()))  {
           reviewView.showDiscardDialog();
        } else  reviewView.finishWithResult(Activity.RESULT_CANCELED);
    }

    void updateSendButton (CharSequence phrase) {
        // Text is stored before the state is read, so submit and back see the latest text.
        if (review != null) review.setText(phrase.toString());
        // With no review yet the state is 0, which leaves the send button gray and disabled.
        int state = review != null ? review.getPositiveMark() : 0;
        final Context context = reviewView.getContext();

        // Example: "Good" with mark 1 gives green and enabled, with -1 red and enabled, with 0
        // gray and disabled. Any other mark leaves the button unchanged; empty text always
        // disables it.
        if (phrase.length() > 0) {
            switch (state) {
                case 0: {
                    reviewView.setSendButtonState(AnimationHelper.getColorCompat(context,
                                    R.color.default_btn_enable), AnimationHelper.getColorCompat(context,
                                    R.color.review_text_gray), false); break; }
                case 1: {
                    reviewView.setSendButtonState(AnimationHelper.getColorCompat(context,
                            R.color.review_green), AnimationHelper.getColorCompat(context,
                            R.color.white), true); break;}
                case -1: {
                    reviewView.setSendButtonState(AnimationHelper.getColorCompat(context,
                            R.color.red_filter), AnimationHelper.getColorCompat(context,
                            R.color.white), true); break; }
            }
        }
        else reviewView.setSendButtonState(AnimationHelper.getColorCompat(context,
                    R.color.default_btn_enable), AnimationHelper.getColorCompat(context,
                    R.color.review_text_gray), false);
    }

}
