/*
 * Drives the restaurant card screen: it turns the restaurant passed in the view's arguments into a
 * loaded card, shows it, and handles every user action on it. In onStart it either loads the card
 * through the interactor (loadData, then createCardCallback, then showCardData) or applies
 * cachedBindData and re-checks the user through loadUserInfo, userInfoCallback, loadUserData and
 * createUserDataCallback. Whichever path runs, showCardData stores the result in cardData, shows
 * it, and builds the list of blocks into cardItems through RestaurantCardModelsBuilder. Later
 * taxi, review and reservation updates edit that list in place and tell the view which rows
 * changed. Most action methods read cardData, so they need a card to have been applied first.
 * Actions that need an account send the user to the login screen when no user info exists.
 */
package ru.bribelia.restaurants.screen.restaraunt.card;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.campaign.Campaign;
import ru.bribelia.restaurants.domain.interactor.RestaurantCardInteractor;
import ru.bribelia.restaurants.domain.interactor.TaxiInteractor;
import ru.bribelia.restaurants.domain.news.News;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantCardBindData;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantInfo;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantUserData;
import ru.bribelia.restaurants.domain.restaurant.card.Video;
import ru.bribelia.restaurants.domain.review.Message;
import ru.bribelia.restaurants.domain.review.Review;
import ru.bribelia.restaurants.domain.review.ReviewByBribelia;
import ru.bribelia.restaurants.screen.application.reporting.ReportData;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.restaraunt.card.callback.LifecycleListener;
import ru.bribelia.restaurants.screen.restaraunt.card.models.CardBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.NewsBlock;
import ru.bribelia.restaurants.screen.restaraunt.card.models.ProgressBlock;
import ru.bribelia.restaurants.screen.review.CommentView;
import ru.bribelia.restaurants.screen.review.RatingUpdateAction;
import ru.bribelia.restaurants.screen.review.ReviewItemActionListener;
import ru.bribelia.restaurants.storage.city.CityCache;
import ru.bribelia.restaurants.storage.taxi.TaxiInfo;
import ru.bribelia.restaurants.utils.AppUtils;
import ru.bribelia.restaurants.utils.taxi.TaxiOrderHelper;
import ru.bribelia.restaurants.utils.rx.CompletableCallback;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

public class RestaurantCardPresenter extends BasePresenter<RestaurantCardView> implements LifecycleListener,
        ReviewItemActionListener {

    private final RestaurantCardView restaurantCardView;

    private final RestaurantCardInteractor interactor;

    private final TrackingFacade analytics;

    private final Navigator router;

    private final CityCache cityCache;

    /**
     * Built once in the constructor and disposed in onStop. It fetches taxi info for the
     * restaurant's location.
     */
    private final TaxiOrderHelper taxiPresenter;

    /**
     * Stays null until the bonus request returns. applyBindData copies it into every card it
     * applies, so a card applied before the bonus arrives carries null.
     */
    private Integer bonusForReservation;

    /**
     * Zero means the arguments have not been read yet. onStart restores state only while it is
     * zero.
     */
    private int restaurantId;

    /**
     * Only set in showCardData, from the restaurant info's image, and only while still empty.
     * Later cards therefore keep the first header image.
     */
    private String image;

    /**
     * Comes from the arguments. openRatingScreen, openMedia, openReview and openCampaign read its
     * id and title, while most other actions use getRestaurant(), which reads cardData.
     */
    private Restaurant restaurant;
    /**
     * When set, onStart shows this instead of loading the card from the network.
     */
    private RestaurantCardBindData cachedBindData;

    /**
     * Rebuilt by setupAdapter on every showCardData. showTaxiInfo, updateModels and
     * refreshModelsAfterRemoval ask it for the block objects they replace in cardItems.
     */
    private RestaurantCardModelsBuilder adapter;

    /**
     * The list handed to the view. It is edited in place, so its indexes must stay in step with
     * the view's adapter rows.
     */
    private List<CardBlock> cardItems;

    /**
     * Read from the arguments and consumed once by showCardData, which opens table reservation
     * after the card is shown.
     */
    private boolean repeatReserve = false;

    private Campaign campaign;

    /**
     * Null until the first card is applied. onStart skips the network load while it is set, so
     * returning to the screen keeps the shown card.
     */
    RestaurantCardBindData cardData;

    RestaurantCardPresenter(RestaurantCardView view, RestaurantCardInteractor cardInteractor,
            TrackingFacade analytics,
            Navigator router,
            TaxiInteractor taxiInteractor,
            CityCache cityCache) {
        restaurantCardView = view;
        interactor = cardInteractor;
        this.analytics = analytics;
        this.router = router;
        this.cityCache = cityCache;

        // Maps the taxi helper's request lifecycle onto the view's loading indicator. A failed
        // request shows the error and is passed to reportError with this presenter.
        taxiPresenter = new TaxiOrderHelper(taxiInteractor, new TaxiOrderHelper.TaxiOrderCallback() {
            @Override
            public void onRequestStarted() {
                view.showLoading();
            }

            @Override
            public void onRequestFinished() {
                view.hideLoading();
            }

            @Override
            public void onRequestFailed(Throwable e) {
                view.showError();
                RestaurantCardPresenter.this.reportError(RestaurantCardPresenter.this, e);
            }
        }, view.getRestaurantActivity(), router);
    }

    /**
     * With a null bundle only the view is told. The fields stay as they were, so on a first start
     * restaurant stays null and onStart stops early.
     */
    void restoreState(Bundle bundle) {
        if (bundle == null) {
            restaurantCardView.handleMissingArguments();
        } else {
            restaurant = bundle.getParcelable("restaurant");

            repeatReserve
                    = bundle.getBoolean("repeat_reserve", false);
            campaign = bundle.getParcelable("CAMPAIGN");
        }
    }

    void setCachedBindData(RestaurantCardBindData cachedBindData) {
        this.cachedBindData = cachedBindData;
    }

    private boolean hasBindData() {
        return cachedBindData != null;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs only on the first start. Later starts reuse the id found here.
        if (restaurantId == 0) {
            restoreState(restaurantCardView.getArguments());
            // With no restaurant in the arguments, nothing is shown or loaded.
            if (restaurant == null) {
                return;
            }

            restaurantId = restaurant.getId();
        }
        showImage();

        // Cached path: the cached card is applied at once, then user info is fetched so the login
        // state and per-restaurant data match the current user. Network path: the load runs only
        // while no card has been applied yet.
        if (!hasBindData()) {
            if (cardData == null) {
                loadData(true);
            }
        } else {
            refreshData(null);
            loadUserInfo();
        }
    }

    /**
     * A null argument means the cached card. It must then have been set through setCachedBindData,
     * because applyBindData dereferences what it gets.
     */
    void refreshData(RestaurantCardBindData bindData) {
        if (bindData == null) {
            applyBindData(cachedBindData);
        } else {
            applyBindData(bindData);
        }
    }

    /**
     * The argument must be non-null. It becomes the card that every later action reads.
     */
    private void applyBindData(RestaurantCardBindData bindData) {
        bindData.setBonusForReservation(bonusForReservation);
        cardData = bindData;
    }

    void reloadData() {
        loadData(false);
    }

    /**
     * The bonus request and the card request run side by side, with no order between them. If the
     * card arrives first, it is applied with a null bonus.
     */
    void loadData(boolean visibleLoading) {
        restaurantCardView.showLoading();
        loadBonus();
        subscribeSingle(interactor.getRestaurantCardBindDataObservable(restaurantId, campaign),
                createCardCallback(visibleLoading));
    }

    void loadBonus() {
        // Requests the bonus only once per presenter. Later reloads reuse the stored value.
        if (bonusForReservation == null) {
            subscribeSingle(interactor.getBonusForReservation(), new Consumer<Integer>() {
                @Override
                public void accept(Integer integer) {
                    setBonus(integer);
                }

                public void setBonus(Integer integer) {
                    bonusForReservation = integer;
                }
            });
        }
    }


    /**
     * Needs cardData to be set, because the callback reads the previous login state from it.
     * onStart calls this only after refreshData has applied the cached card.
     */
    private void loadUserInfo() {
        subscribeSingle(interactor.getUserInfo(), userInfoCallback());
    }

    private Consumer<UserInfoModel> userInfoCallback() {
        return new Consumer<UserInfoModel>() {
            @Override
            public void accept(UserInfoModel userInfoModel) {
                onUserInfo(userInfoModel);
            }

            // The previous login state is read before setUserInfo, so a logout can be detected.
            // Without user info the card is redrawn straight away. The final branch fetches
            // per-restaurant user data, and createUserDataCallback shows the card.
            public void onUserInfo(UserInfoModel userInfoModel) {
                boolean wasLoggedIn = cardData.getUserInfo().isUserInfoExist();
                cardData.setUserInfo(userInfoModel);
                if (!userInfoModel.isUserInfoExist() && wasLoggedIn) { //user has just logged out
                    // Dropping the old per-restaurant data clears the logged-out user's favourite
                    // and like from the card.
                    cardData.setRestaurantUserData(new RestaurantUserData());
                    showCardData(cardData);
                } else if (!userInfoModel.isUserInfoExist()) {
                    showCardData(cardData);
                } else {
                    loadUserData();
                }
            }
        };
    }

    /**
     * Used for videos that have no direct URL. The interactor resolves a Uri, and videoCallback
     * opens the player with it.
     */
    private void loadVideo(Video video) {
        subscribeSingle(interactor.getVideo(video), videoCallback());
    }

    private Consumer<Uri> videoCallback() {
        return new Consumer<Uri>() {
            @Override
            public void accept(Uri uri) {
                onVideoUri(uri);
            }

            public void onVideoUri(Uri uri) {
                router.openVideo(restaurantCardView.getRestaurantActivity(), uri);
            }
        };
    }

    /**
     * The loading indicator shown here is hidden by showCardData once createUserDataCallback
     * receives the data.
     */
    private void loadUserData() {
        restaurantCardView.showLoading();
        subscribeSingle(interactor.getRestaurantUserData(restaurantId), createUserDataCallback());
    }

    /**
     * A null argument falls back to the cached card, as in refreshData. History is saved even when
     * the activity is gone, but the UI steps need the activity. setupAdapter runs after showCard,
     * so adapter and cardItems exist only for cards that reached this branch.
     */
    void showCardData(RestaurantCardBindData cardData) {
        refreshData(cardData);
        RestaurantInfo restaurant = this.cardData.getRestaurantInfo();

        subscribeCompletable(interactor.saveRestaurantHistory(restaurant));

        if (restaurantCardView.getRestaurantActivity() != null) {
            updateFavorite(this.cardData.getRestaurantUserData().isFavorite());
            restaurantCardView.hideLoading();
            restaurantCardView.showCard(this.cardData);

            // Fills the header from the loaded info when the screen started without an image.
            if (TextUtils.isEmpty(image)) {
                image = restaurant.getImage();
                showImage();
            }

            setupAdapter();

            // The flag is cleared before opening, so a later showCardData call, such as after user
            // data loads, does not open the reservation a second time.
            if (repeatReserve) {
                repeatReserve = false;
                openTableReservation();
            }
        }
    }

    private void updateFavorite(boolean isFavorite) {
        cardData.getRestaurantUserData().setFavorite(isFavorite);
        restaurantCardView.showFavorite(isFavorite);
    }

    /**
     * Replaces both the builder and the list on each call. Taxi info or expanded reviews added to
     * the old list are not carried over.
     */
    private void setupAdapter() {
        adapter = new RestaurantCardModelsBuilder(restaurantCardView.getRestaurantActivity());
        cardItems = adapter.buildModels(cardData);
        restaurantCardView.showModels(cardItems, cityCache.getCity());
    }

    void showImage() {
        if (!TextUtils.isEmpty(image)) {
            restaurantCardView.showHeaderImage(image);
        }
    }

    /**
     * The current card is pushed onto the activity before the other restaurant opens. Nothing
     * happens while the view is not added.
     */
    void openRestaurant(Restaurant restaurant) {
        RestaurantActivity activity = restaurantCardView.getRestaurantActivity();
        if (restaurantCardView.isAdded()) {
            activity.pushCard(cardData); // add current
            activity.showRestaurant(restaurant, null, false);
        }
    }

    boolean likeRestaurant() {
        return rateRestaurant(1);
    }

    boolean dislikeRestaurant() {
        return rateRestaurant(-1);
    }

    /**
     * Returns true when a rating request is sent and false when login or the existing-review
     * message is shown instead. Repeating the stored mark cancels it. With like 1 stored,
     * likeRestaurant gives rate 1, which matches, so removeRating sets the like to 0. With like -1
     * stored, likeRestaurant calls sendRating(true), and success stores 1.
     */
    private boolean rateRestaurant(int rate) {
        if (!cardData.getUserInfo().isUserInfoExist()) {
            router.openLogin(restaurantCardView.getRestaurantActivity());
            return false;
        }

        int restaurantId = cardData.getRestaurantInfo().getId();
        RestaurantUserData userData = cardData.getRestaurantUserData();

        if (userData.getReviewId() != null) {
            restaurantCardView.showMessage(R.string.reastaraunt_have_review);
            return false;
        } else if (userData.getLike() == rate) {
            // the same mark again cancels it
            removeRating(restaurantId);

            return true;
        }

        sendRating(rate > 0, restaurantId);

        return true;
    }

    /**
     * The boolean is turned back into 1 or -1 so the callback can store the new mark once the
     * request completes.
     */
    private void sendRating(boolean like, int restaurantId) {
        if (cardData.getUserInfo().isUserInfoExist()) {
            analytics.trackMark(restaurantId, getRestaurant().getTitle(), like);
            subscribeCompletable(interactor.addRestaurantRaiting(like, restaurantId),
                    createRatingCallback(like ? 1 : -1));
        } else {
            router.openLogin(restaurantCardView.getRestaurantActivity());
        }
    }

    /**
     * The like is cleared locally before the request, and the callback sets 0 again on completion.
     */
    private void removeRating(int restaurantId) {
        if (cardData.getUserInfo().isUserInfoExist()) {
            cardData.getRestaurantUserData().setLike(0);
            subscribeCompletable(interactor.removeRestaurantRaiting(restaurantId), createRatingCallback(0));
        } else {
            router.openLogin(restaurantCardView.getRestaurantActivity());
        }
    }

    /**
     * Favourite changes have no completion callback. toggleFavourite updates the shown state
     * before either request finishes. Only adding is tracked in analytics.
     */
    private void addToFavourites() {
        analytics.trackFavourite(restaurantId, getRestaurant().getTitle());
        subscribeCompletable(interactor.addRestaurantToFavourite(restaurantId));
    }

    private void removeFromFavourites() {
        subscribeCompletable(interactor.removeRestaurantFromFavourites(restaurantId));
    }

    /**
     * The reviews screen gets the card's info, user data and rating, but the analytics event uses
     * the restaurant from the arguments.
     */
    void openRatingScreen() {
        router.openReviews(restaurantCardView.getRestaurantActivity(), cardData.getRestaurantInfo(),
                cardData.getRestaurantUserData(), Double.valueOf(cardData.getRestaurantInfo().getRating()));
        analytics.trackReviewsScreen(restaurant.getId(), restaurant.getTitle());
    }

    /**
     * The map takes a list of Restaurant, and the card's RestaurantInfo is one. It is opened with
     * this single place.
     */
    void showRestaurantOnMap() {
        ArrayList<Restaurant> places = new ArrayList<>(1);
        RestaurantInfo restaurant = cardData.getRestaurantInfo();
        places.add(restaurant);
        router.openPlacesMapFull(restaurantCardView.getRestaurantActivity(), places, false, true);
    }

    void callRestaurant() {
        router.trackAndDial(restaurantCardView.getRestaurantActivity(),
                restaurantId,
                getRestaurant().getTitle(),
                getRestaurant().getFirstPhone());
    }

    /**
     * Does nothing when the card has no reservation info, which also covers the repeat-reserve
     * call from showCardData.
     */
    void openTableReservation() {
        if (cardData.getRestaurantInfo().getReservation() == null) {
            return;
        }
        final Restaurant restaurant = getRestaurant();
        final int restaurantId = restaurant.getId();
        String restaurantTitle = restaurant.getTitle();

        analytics.trackReserve(restaurantId, restaurantTitle);
        router.openReservation(restaurantCardView.getRestaurantActivity(), restaurantId, restaurantTitle,
                interactor.getTableReservationUrl(restaurantId));
    }

    /**
     * An existing review opens in edit mode, built from its id and the current like. Otherwise a
     * new Review carrying only the like is passed, and the flag is false.
     */
    void openWriteReview() {
        final RestaurantActivity activity = restaurantCardView.getRestaurantActivity();
        double rating = getRestaurant().getRating();

        if (!cardData.getUserInfo().isUserInfoExist()) {
            router.openLogin(activity);
        } else {
            final RestaurantUserData userData = cardData.getRestaurantUserData();
            String title = cardData.getRestaurantInfo().getTitle();

            int like = userData.getLike();
            if (userData.getReviewId() != null) {
                Review myReview = new Review(userData.getReviewId(), like);
                router.openWriteReview(activity, getRestaurantId(), title, myReview, true, rating);
            } else {
                router.openWriteReview(activity, getRestaurantId(), title, new Review(like), false, rating);
            }
        }
    }

    /**
     * For videos, position indexes the card's video list. A video with a URL opens at once, and
     * one without is resolved through loadVideo first. Photos open the gallery with both the photo
     * and video lists.
     */
    void openMedia(boolean isVideo, int position) {
        final RestaurantInfo currentData = cardData.getRestaurantInfo();
        if (currentData == null) {
            return;
        }

        final RestaurantActivity activity = restaurantCardView.getRestaurantActivity();

        if (isVideo) {
            if (hasNoVideo()) {
                return;
            }

            final Video video = currentData.getVideo().get(position);
            final String videoUrl = video.getUrl();
            if (!TextUtils.isEmpty(videoUrl)) {
                router.openVideo(activity, Uri.parse(videoUrl));
            } else {
                loadVideo(video);
            }
        } else {
            router.openGallery(restaurant.getId(), restaurant.getTitle(), activity, position,
                    currentData.getPhotos(), currentData.getVideo());
        }
    }

    /**
     * True when either the info or its video list is missing, so openMedia cannot index a null
     * list.
     */
    private boolean hasNoVideo() {
        return cardData.getRestaurantInfo() == null || cardData.getRestaurantInfo().getVideo() == null;
    }

    /**
     * Position indexes the card's super list, and that entry is opened as a restaurant list.
     */
    void openSuperListItem(int position) {
        router.openRestaurantList(restaurantCardView.getRestaurantActivity(),
                cardData.getRestaurantInfo().getSuperList().get(position));
    }

    /**
     * On success the card goes through showCardData before analytics. With visibleLoading the view
     * is handed the card a second time. Taxi info is requested only when the current city enables
     * taxis, and a failed request still updates the info block with a TaxiInfo built from false.
     * showTaxiInfo relies on the adapter and cardItems that showCardData built.
     */
    private SubscriberCallback<RestaurantCardBindData> createCardCallback(boolean visibleLoading) {
        return new SubscriberCallback<RestaurantCardBindData>(this) {
            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                restaurantCardView.showError();
            }

            @Override
            public void onSuccess(RestaurantCardBindData cardData) {
                RestaurantCardPresenter.this.showCardData(cardData);
                analytics.trackRestaurantCard(cardData.getRestaurantInfo());

                if (visibleLoading) {
                    restaurantCardView.showCard(cardData);
                }

                if (cityCache.getCity().isTaxiEnabled()) {
                    subscribeSingle(taxiPresenter.getTaxiInfo(cardData.getRestaurantInfo().getLocation()),
                            new SubscriberCallback<TaxiInfo>(RestaurantCardPresenter.this) {
                                @Override
                                public void onSuccess(TaxiInfo info) {
                                    showTaxiInfo(info);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    super.onError(e);
                                    showTaxiInfo(new TaxiInfo(false));
                                }
                            }
                    );
                }
            }
        };
    }

    /**
     * Completion stores the confirmed mark in the user data. An error only shows the error view.
     */
    private CompletableCallback createRatingCallback(final int ratingValue) {
        return new CompletableCallback(this) {
            @Override
            public void onComplete() {
                cardData.getRestaurantUserData().setLike(ratingValue);
            }

            @Override
            public void onError(Throwable e) {
                restaurantCardView.showError();
            }
        };
    }

    /**
     * The review's id decides which endpoint pair is used: the Bribelia one when it matches the
     * card's Bribelia review, the ordinary one otherwise. Without an account, login opens and no
     * request is sent.
     */
    @Override
    public void onCommentLiked(CommentView view, long reviewId) {
        if (checkUserLoggedIn()) {
            subscribeCompletable(isBribeliaReview(reviewId)
                    ? interactor.addBribeliaReviewRating(restaurantId, reviewId)
                    : interactor.addReviewRating(restaurantId, reviewId),
                    createLikeCallback(view, true, reviewId));
        }
    }

    @Override
    public void onCommentUnliked(CommentView view, long reviewId) {
        if (checkUserLoggedIn()) {
            subscribeCompletable(isBribeliaReview(reviewId)
                    ? interactor.removeBribeliaReviewRating(restaurantId, reviewId)
                    : interactor.removeReviewRating(restaurantId, reviewId),
                    createLikeCallback(view, false, reviewId));
        }
    }

    @Override
    public void onCommentScoreToggled(CommentView view, long reviewId, long previousLiked) {
        //no realisation
    }

    /**
     * Only Review messages are acted on. A removed review makes the whole card reload.
     */
    @Override
    public void onMessageChanged(Message message) {
        if (message instanceof Review) {
            subscribeCompletable(interactor.removeReview(restaurantId, message.getId()), createReviewRemovedCallback());
        }
    }

    /**
     * A review id equal to the card's Bribelia review uses the Bribelia rating endpoints. Any other id
     * uses the ordinary review endpoints.
     */
    private boolean isBribeliaReview(long reviewId) {
        ReviewByBribelia bribeliaReview = cardData.getRestaurantInfo().getBribeliaReview();
        return bribeliaReview != null && bribeliaReview.getId() == reviewId;
    }

    /**
     * Opens login as a side effect when the user is not logged in. Callers send their request only
     * when this returns true.
     */
    private boolean checkUserLoggedIn() {
        boolean loggedIn = cardData.getUserInfo().isUserInfoExist();
        if (!loggedIn) {
            router.openLogin(restaurantCardView.getRestaurantActivity());
        }

        return loggedIn;
    }

    @Override
    public void replyToMessage(Message message) {
        //no realisation
    }

    /**
     * Runs after the like or unlike request completes. It updates the comment's view and keeps the
     * card's list of liked review ids in step, so later redraws of the card agree with it.
     */
    private RatingUpdateAction createLikeCallback(CommentView view, boolean addLike, long reviewId) {
        return new RatingUpdateAction(view, addLike, reviewId) {
            @Override
            public void run() {
                CommentView view = getView();
                view.setRating(isRatingAdded());

                List<Long> likedIds = cardData.getRestaurantUserData().getLikedReviews();
                if (isRatingAdded()) {
                    likedIds.add(getCommentId());
                } else {
                    likedIds.remove(getCommentId());
                }
            }
        };
    }

    private Action createReviewRemovedCallback() {
        return new Action() {
            @Override
            public void run() {
                reloadData();
            }
        };
    }

    /**
     * The fetched user data replaces the card's, and the card is redrawn through showCardData,
     * which also hides the loading started in loadUserData.
     */
    private SubscriberCallback<RestaurantUserData> createUserDataCallback() {
        return new SubscriberCallback<RestaurantUserData>(this) {
            @Override
            public void onSuccess(RestaurantUserData userData) {
                cardData.setRestaurantUserData(userData);
                showCardData(cardData);
            }
        };
    }

    /**
     * The shown state flips before the request finishes, using the value read before the toggle.
     */
    void toggleFavourite() {
        if (!cardData.getUserInfo().isUserInfoExist()) {
            router.openLogin(restaurantCardView.getRestaurantActivity());
        } else {
            boolean favorite = cardData.getRestaurantUserData().isFavorite();
            if (favorite) {
                removeFromFavourites();
            } else {
                addToFavourites();
            }
            updateFavorite(!favorite);
        }
    }

    /**
     * Position indexes the card's event list, and that event's URL opens.
     */
    void openEvent(int position) {
        router.openUrl(restaurantCardView.getRestaurantActivity(),
                cardData.getRestaurantInfo().getEvents().get(position).getUrl());
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    private Long getUserId() {
        return cardData.getUserInfo().getId();
    }

    /**
     * Position indexes the card's reservation list. The detail screen also learns whether payment
     * is available.
     */
    void openReservation(int position) {
        List<RestaurantReservation> reservations = cardData.getReservations();
        router.openReserveDetail(restaurantCardView.getRestaurantActivity(), reservations.get(position),
                cardData.isPaymentAvailable());
    }

    @Override
    public void showMoreModels() {
        updateModels(true);
    }

    /**
     * The block's index is taken before setTaxiInfo, then the new info block is swapped into the
     * same slot. Only that row is redrawn. The old block must still be in cardItems when this
     * runs.
     */
    private void showTaxiInfo(TaxiInfo taxiInfo) {
        int indexOfOldInfo = cardItems.indexOf(adapter.getInfoBlock());

        adapter.setTaxiInfo(taxiInfo);

        cardItems.remove(indexOfOldInfo);
        cardItems.add(indexOfOldInfo, adapter.getInfoBlock());

        restaurantCardView.notifyItemChanged(indexOfOldInfo);
    }

    @Override
    public void hideMoreModels() {
        updateModels(false);
    }

    /**
     * The builder's review list is cleared and refilled, so it always names the review blocks now
     * shown. With reviews at 5 to 7 and ten new reviews, the three are removed and the ten are
     * inserted from 5, filling 5 to 14. With no reviews shown, nothing changes.
     */
    private void updateModels(boolean showMore) {
        List prevReviewItems = adapter.getReviewItems();
        if (prevReviewItems.size() < 1) {
            return;
        }

        int startPos = cardItems.indexOf(prevReviewItems.get(0));

        cardItems.removeAll(prevReviewItems);
        prevReviewItems.clear();

        //add new items to cardItems
        List itemList = showMore ? adapter.getNewReviews() : adapter.getBestReviews();
        for (int i = 0; i < itemList.size(); i++) {
            ((List) cardItems).add(startPos++, itemList.get(i));
        }

        prevReviewItems.addAll(itemList);

        restaurantCardView.updateAdapter();
    }

    /**
     * Returns the card's RestaurantInfo as a Restaurant. reportDescription casts it back to read
     * the site.
     */
    public Restaurant getRestaurant() {
        return cardData.getRestaurantInfo();
    }

    private void openReview(Review review, boolean hasReview, double restaurantRating) {
        router.openWriteReview(restaurantCardView.getRestaurantActivity(), restaurantId, restaurant.getTitle(), review, hasReview,
                restaurantRating);
    }

    void openNewsBlock(NewsBlock block) {
        router.openOldNews(restaurantCardView.getRestaurantActivity(), block);
    }

    void openLink(String link) {
        analytics.trackGoToSite(restaurantId, getRestaurant().getTitle());
        router.openBrowser(restaurantCardView.getRestaurantActivity(), link);
    }

    /**
     * Only successful results are handled. Codes 100, 102, 103, 107 and 109 reload the card. Code
     * 106 posts a full redraw through a Handler on the calling thread's looper, so it runs on a
     * later pass of that loop, and only from API 22 up.
     */
    public void onActivityResult(int requestCode, int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                case 102:
                case 103:
                case 107:
                case 109:
                    reloadData();
                    break;
                case 106:
                    if (AppUtils.getSdkVersion() >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                restaurantCardView.notifyDataSetChanged();
                            }
                        });
                    }
                    break;
            }
        }
    }

    /**
     * Removes the builder's reservation items, puts the same items back where the header stands,
     * then drops the header. With the header at 8 and items at 9 and 10, the items go to 8 and 9,
     * the header moves to 10, and removing it leaves the items at 8 and 9.
     */
    void refreshModelsAfterRemoval() {
        ProgressBlock reserveHeader = adapter.getReservationsHeader();

        List oldItems = adapter.getReservationItems();
        cardItems.removeAll(oldItems);

        int oldItemsCount = oldItems.size();

        int startPos = cardItems.indexOf(reserveHeader);

        for (int i = 0; i < oldItemsCount; i++) {
            ((List) cardItems).add(startPos++, oldItems.get(i));
        }

        cardItems.remove(reserveHeader);

        restaurantCardView.updateAdapter();
    }

    void openRestaurantInfo() {
        router.openRestaurantInfo(restaurantCardView.getRestaurantActivity(), cardData.getRestaurantInfo());
    }

    /**
     * The landing URL opens, and the view is tracked under the restaurant from the arguments.
     */
    void openCampaign(Campaign campaign) {
        router.openUrl(restaurantCardView.getRestaurantActivity(), campaign.getLandingUrl());
        analytics.trackCampaignView(restaurant.getId(), restaurant.getTitle(),
                campaign, TrackingFacade.ScreenType.RESTAURANT_INFO);
    }

    void openReviewWithRating(Review review) {
        openReview(review, true, cardData.getRestaurantInfo().getRating());
    }

    void openNews(News news) {
        router.openNewsDetail(restaurantCardView.getRestaurantActivity(), news);
    }

    void openPhoto(int position) {
        router.openNewsList(restaurantCardView.getRestaurantActivity(), position);
    }

    /**
     * The report carries the restaurant's name, id and site, and the user id from the card's user
     * info.
     */
    void reportDescription() {
        RestaurantInfo info = (RestaurantInfo) getRestaurant();

        ReportData reportData = ReportData.newBuilder()
                .setDetails("REPORT_FROM_RESTAURANT_CARD_ABOUT_DESCRIPTION")
                .setRestaurantName(info.getTitle())
                .setRestaurantId(info.getId())
                .setUserId(getUserId())
                .setRestaurantReference(info.getSite())
                .build();
        Intent intent = router.createReportIntent(restaurantCardView.getRestaurantActivity(), reportData);
        restaurantCardView.startActivity(intent);
    }

    /**
     * Carries only the details key and the user id.
     */
    void reportApplication() {
        ReportData reportData = ReportData.newBuilder()
                .setDetails("REPORT_FROM_RESTAURANT_CARD_ABOUT_APPLICATION_OPERATION")
                .setUserId(getUserId())
                .build();
        Intent intent = router.createReportIntent(restaurantCardView.getRestaurantActivity(), reportData);
        restaurantCardView.startActivity(intent);
    }

    /**
     * The taxi helper's own callbacks, set in the constructor, drive loading and error display for
     * this request.
     */
    void showLocation() {
        taxiPresenter.loadTaxiInfo(cardData.getRestaurantInfo().getLocation());
    }

    /**
     * Disposes the taxi helper's work when the screen stops.
     */
    @Override
    public void onStop() {
        super.onStop();

        taxiPresenter.dispose();
    }
}
