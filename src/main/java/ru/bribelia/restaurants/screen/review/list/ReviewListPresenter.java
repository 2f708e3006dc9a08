/*
 * Keeps the review list state for one restaurant and turns view events into storage calls. On the
 * first onStart it reads the restaurant, rating and user data from the fragment arguments.
 * loadUserInfo then fetches the user and hands it to setupReviewList, and reload clears the list
 * and fetches page 1; later pages are appended by loadReviews as the list scrolls. Likes, score
 * toggles and replies need a signed-in user and otherwise open login. Deletion takes two steps:
 * onMessageChanged shows the undo snackbar and hides the item, and the server delete in
 * removeMessage runs only when the snackbar is dismissed without undo. userData holds the user's
 * liked review ids, which go with every page request, and the user's own review id; likes and
 * deletions update it.
 */
package ru.bribelia.restaurants.screen.review.list;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.domain.PageObject;
import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantUserData;
import ru.bribelia.restaurants.domain.review.Comment;
import ru.bribelia.restaurants.domain.review.Message;
import ru.bribelia.restaurants.domain.review.Review;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.review.CommentView;
import ru.bribelia.restaurants.screen.review.MessageActionListener;
import ru.bribelia.restaurants.screen.review.RatingUpdateAction;
import ru.bribelia.restaurants.screen.review.ReviewItemActionListener;
import ru.bribelia.restaurants.storage.review.ReviewStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;
import ru.bribelia.restaurants.utils.rx.CompletableCallback;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

public class ReviewListPresenter extends BasePresenter<ReviewListView>
        implements MessageActionListener, ReviewItemActionListener {

    private final Navigator navigator;
    private final ReviewStorage reviewStorage;
    private final UserStorage userStorage;
    /**
     * This list is handed to ReviewAdapter through getReviews. The presenter appends to it and
     * then calls notifyReviewsChanged.
     */
    private List<Review> reviews = new ArrayList<>();
    private Restaurant restaurant;
    private double restaurantRating;
    /**
     * Until loadUserInfo completes this is an empty model, and every sign-in check below runs
     * against it.
     */
    private UserInfoModel userInfo = new UserInfoModel();
    private RestaurantUserData userData;
    private final ReviewListView reviewListView;

    ReviewListPresenter(ReviewListView view, final Navigator navigator,
                        final ReviewStorage reviewStorage, final UserStorage userStorage) {
        super();
        this.reviewListView = view;
        this.navigator = navigator;
        this.reviewStorage = reviewStorage;
        this.userStorage = userStorage;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Arguments are read only once; a later onStart keeps the restaurant and userData already
        // held.
        if (restaurant == null) {
            readArguments(reviewListView.getArguments());
        }
    }

    private void readArguments(Bundle args) {
        restaurant = args.getParcelable("restaurant");
        restaurantRating = args.getDouble("restaurant_rating");
        userData = (RestaurantUserData) args.getSerializable("liked_review");
        // A missing liked_review argument becomes an empty RestaurantUserData, so the methods
        // below call userData without a null check.
        if (userData == null) {
            userData = new RestaurantUserData();
        }
    }

    void reload() {
        reviewListView.showProgress();
        // Clearing first makes page 1 replace the list instead of being appended to pages already
        // loaded.
        reviews.clear();
        loadReviews(1);
    }

    void loadUserInfo() {
        subscribeSingle(userStorage.getUserInfo(),
                new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object userInfo) {
                        // The raw Consumer receives an Object, hence the cast.
                        onUserInfoLoaded((UserInfoModel) userInfo);
                    }

                    public void onUserInfoLoaded(UserInfoModel userInfo) {
                        ReviewListPresenter.this.userInfo = userInfo;
                        // setupReviewList must come before reload, because notifyReviewsChanged
                        // uses the adapter that setupReviewList creates.
                        reviewListView.setupReviewList(userInfo);
                        reload();
                    }
                });
    }

    void loadReviews(int page) {
        // The liked review ids are sent along with each page request.
        subscribeSingle(reviewStorage.getReviewList(getRestaurantId(), page, getLikedReviewIds()),
                createReviewsCallback());
    }

    private SubscriberCallback<PageObject<Review>> createReviewsCallback() {
        return new SubscriberCallback<PageObject<Review>>(this) {

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                reviewListView.showError();
            }

            @Override
            public void handleResult(PageObject<Review> reviewPageObject) {
                reviewListView.showContent();
                reviewListView.setMaxPages(reviewPageObject.getPagesNum());
                // Pages are appended in arrival order: 10 reviews shown plus a second page of 10
                // leave 20 in the list before the refresh.
                reviews.addAll(reviewPageObject.getList());
                reviewListView.notifyReviewsChanged();
            }
        };
    }

    @Override
    public void onCommentLiked(CommentView view, long reviewId) {
        if (userInfo.isUserInfoExist()) {
            // When the call completes, the action from createRatingAction updates the view, the
            // liked ids and the host result.
            subscribeCompletable(reviewStorage.addReviewRating(getRestaurantId(), reviewId),
                    createRatingAction(view, true, reviewId));
        } else {
            navigator.openLogin(reviewListView.getHostActivity());
        }
    }

    @Override
    public void onCommentUnliked(CommentView view, long commentId) {
        if (userInfo.isUserInfoExist()) {
            subscribeCompletable(reviewStorage.removeReviewRating(getRestaurantId(), commentId),
                    createRatingAction(view, false, commentId));
        } else {
            navigator.openLogin(reviewListView.getHostActivity());
        }
    }

    @Override
    public void onCommentScoreToggled(final CommentView view, long commentId, long scoreId) {
        if (userInfo.isUserInfoExist()) {
            subscribeSingle(reviewStorage.toggleCommentScore(commentId, scoreId),
                    new SubscriberCallback<Boolean>(this) {

                        @Override
                        public void handleResult(Boolean isActive) {
                            // The server returns the score's new state, which is written straight
                            // to the view.
                            view.setRating(isActive);
                        }
                    });
        } else {
            navigator.openLogin(reviewListView.getHostActivity());
        }
    }

    @Override
    public void onMessageChanged(Message message) {
        // showUndoSnackbar shows the undo snackbar; hideMessage then hides the item at once.
        reviewListView.showUndoSnackbar(message);
        reviewListView.hideMessage(message);
    }

    void removeMessage(Message message) {
        // After a review is deleted, the stored own review id is cleared, so openReviewEditor
        // starts a new review next time, and the host gets RESULT_OK.
        if (message instanceof Review) {
            Review review = (Review) message;
            subscribeCompletable(reviewStorage.removeReview(getRestaurantId(), review.getId()),
                    new CompletableCallback(this) {
                        @Override
                        public void handleComplete() {
                            userData.setReviewId(null);
                            reviewListView.setActivityResult(Activity.RESULT_OK);
                        }
                    });
        }
        if (message instanceof Comment) {
            Comment comment = (Comment) message;
            // The comment delete passes the parent review id, the comment id and the restaurant
            // id, with no completion callback.
            subscribeCompletable(reviewStorage.deleteComment(comment.getParentReviewId(),
                    comment.getId(), restaurant.getId()));
        }
    }

    @Override
    public void replyToMessage(Message message) {
        if (userInfo.isUserInfoExist()) {
            // A comment reply opens the editor on its parent review with the comment id as target,
            // a review reply uses the review id alone, and any other Message type does nothing.
            if (message instanceof Comment) {
                navigator.openEditReview(reviewListView.getHostActivity(),
                        ((Comment) message).getParentReviewId(),
                        message.getId(), null, restaurant.getId());
            }
            if (message instanceof Review) {
                navigator.openEditReview(reviewListView.getHostActivity(),
                        message.getId(), null, null, restaurant.getId());
            }
        } else {
            navigator.openLogin(reviewListView.getHostActivity());
        }
    }

    private RatingUpdateAction createRatingAction(final CommentView view,
                                                  final boolean isRatingAdded, final long commentId) {
        return new RatingUpdateAction(view, isRatingAdded, commentId) {
            @Override
            public void run() {
                // Runs when the rating call completes, updating the view's rating, the liked id
                // list and the host result in that order.
                getView().setRating(isRatingAdded());
                List<Long> likedReviews = userData.getLikedReviews();
                Long commentId = getCommentId();
                if (isRatingAdded()) {
                    likedReviews.add(commentId);
                } else {
                    // commentId is a Long, so remove(Object) removes that id rather than an
                    // element at an index.
                    likedReviews.remove(commentId);
                }
                reviewListView.setActivityResult(Activity.RESULT_OK);
            }
        };
    }

    public int getRestaurantId() {
        // Needs restaurant, which readArguments sets on the first onStart.
        return restaurant.getId();
    }

    List<Review> getReviews() {
        return reviews;
    }

    private List<Long> getLikedReviewIds() {
        return userData.getLikedReviews();
    }

    public UserInfoModel getUserInfo() {
        return userInfo;
    }

    void openReviewEditor(Review review) {
        boolean isEdit = true;
        Long userReviewId = userData.getReviewId();
        int userReviewMark = userData.getLike();
        // Worked cases: with a null review and a stored id, the user's existing review is edited
        // with the stored mark; with a null review and no stored id, a new review is written with
        // isEdit false; a review passed in is always opened for editing.
        if (review == null) {
            if (userReviewId != null) {
                review = new Review(userReviewId, userReviewMark);
            } else {
                review = new Review(userReviewMark);
                isEdit = false;
            }
        }
        navigator.openWriteReview(reviewListView.getHostActivity(), getRestaurantId(),
                restaurant.getTitle(), review, isEdit, restaurantRating);
    }

    void openLogin() {
        navigator.openLogin(reviewListView.getHostActivity());
    }

    public Restaurant getRestaurant() {
        return restaurant;
    }

    public void onActivityResult(int requestCode, int resultCode) {
        // Only RESULT_OK results are handled, and request codes other than 100 and 102 are
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // Code 100 reports RESULT_OK to the host and reloads the user, which rebuilds
                    // the list and loads page 1 again.
                    reviewListView.setActivityResult(Activity.RESULT_OK);
                    loadUserInfo();
                    break;

                case 102:
                    // Code 102 fetches the user once and then calls loadUserInfo, which fetches
                    // again; the first value is not kept.
                    subscribeSingle(userStorage.getUserInfo(), new io.reactivex.functions.Consumer() {
                        @Override
                        public void accept(Object userInfoModel) {
                            onUserInfoLoaded((UserInfoModel) userInfoModel);
                        }

                        public void onUserInfoLoaded(UserInfoModel userInfoModel) {
                            loadUserInfo();
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public void onMessageAction(Message message) {
        // A review opens the review editor on it, while a comment opens the comment editor filled
        // with its current text.
        if (message instanceof Review) {
            openReviewEditor((Review) message);
        }
        if (message instanceof Comment) {
            Comment comment = (Comment) message;
            navigator.openEditReview(reviewListView.getHostActivity(),
                    comment.getParentReviewId(), message.getId(),
                    message.getText(), restaurant.getId());
        }
    }

    void undoDeleteMessage(Message message) {
        // Only the view is restored here; no storage call has been made yet, since removeMessage
        // runs only on a dismissal without undo.
        reviewListView.restoreMessage(message);
    }
}
