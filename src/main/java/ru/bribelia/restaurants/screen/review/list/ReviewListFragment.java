/*
 * Shows a restaurant's paged reviews in a RecyclerView and forwards user actions to
 * ReviewListPresenter, which drives it back through the ReviewListView methods. Start-up runs in
 * order: onCreate injects the presenter, onCreateView binds views and the progress/error view,
 * onStart asks for user info, and the presenter then calls setupReviewList followed by a reload.
 * Loaded pages arrive through setMaxPages, showContent and notifyReviewsChanged. Deleting a
 * message hides it at once and shows an undo snackbar, whose dismissal chooses between
 * removeMessage and undoDeleteMessage. Comment rows are found by scanning the visible nested lists
 * and matching each row's tag against the message.
 */
package ru.bribelia.restaurants.screen.review.list;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import ru.bribelia.restaurants.ProgressErrorView;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.reviewlist.di.ReviewListComponentImpl;
import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantUserData;
import ru.bribelia.restaurants.domain.review.Comment;
import ru.bribelia.restaurants.domain.review.Message;
import ru.bribelia.restaurants.domain.review.Review;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;
import ru.bribelia.restaurants.screen.review.CommentCardView;
import ru.bribelia.restaurants.screen.review.CommentView;
import ru.bribelia.restaurants.widget.SpeedyLinearLayoutManager;
import ru.bribelia.restaurants.widget.scroll.EndlessScrollListener;

/**
 * adapter, layoutManager and endlessScrollListener exist only after setupReviewList has run. The
 * callbacks below that use them assume it already has.
 */
public class ReviewListFragment extends BasePresenterFragment implements ReviewListView {

    @InjectView(R.id.toolbar) Toolbar toolbar;
    @InjectView(R.id.rv_reviews) RecyclerView rvReviews;
    @InjectView(R.id.snack_bar_coordinator_layout) CoordinatorLayout coordinatorLayout;
    /**
     * Filled by the injection in onCreate; every callback below uses it.
     */
    ReviewListPresenter presenter;
    private ReviewAdapter adapter;
    private EndlessScrollListener endlessScrollListener;
    private SpeedyLinearLayoutManager layoutManager;
    /**
     * Created in onCreateView; showProgress, showContent and showError all depend on it.
     */
    private ProgressErrorView loadingView;

    /**
     * Retry from the error view restarts loading from page 1 through presenter.reload.
     */
    private final View.OnClickListener reloadListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.reload();
                }
    };

    /**
     * A tap on a review card or on one of its replies scrolls the list to that item.
     */
    private ReviewAdapter.ReviewClickListener messageActionListener = new ReviewAdapter.ReviewClickListener() {
        @Override
        public void onItemClick(Message message, CommentCardView cardView) {
            scrollToMessage(message, cardView);
        }
    };

    @Override
    protected BasePresenter providePresenter() {
        return getPresenter();
    }

    @Override
    public Activity getHostActivity() {
        return super.getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppComponent2 appComponent = getAppComponent();
        // The app component is given as the cache component and its session store as the app
        // component; inject then sets presenter.
        ReviewListComponentImpl.builder()
                .setCacheComponent(appComponent)
                .setAppComponent(appComponent.getSessionStore())
                .setScreen(this)
                .build()
                .inject(this);
    }

    /**
     * The keys match those read by ReviewListPresenter.readArguments. putDouble unboxes
     * restaurantRating, so passing null throws NullPointerException.
     */
    public static ReviewListFragment newInstance(Restaurant restaurant, RestaurantUserData userData, Double restaurantRating) {
        ReviewListFragment fragment = new ReviewListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("restaurant", restaurant);
        bundle.putSerializable("liked_review", userData);
        bundle.putDouble("restaurant_rating", restaurantRating);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * All child rows on screen are searched. The heights summed include the matched row.
     */
    private void scrollToMessage(Message message, CommentCardView cardView) {
        int offset = 0;
        CommentView childView = null;
        RecyclerView recyclerView = cardView.getChildContainer();
        int viewHeight = 0;
        // Worked case: visible rows of height 120, 80 and 100 with a match at the second row give
        // viewHeight 200 and an offset of -200. With no match the offset stays 0 and the whole
        // card is highlighted instead.
        for (int childIndex = 0; childIndex < recyclerView.getChildCount(); childIndex++) {
            CommentView child = (CommentView) recyclerView.getChildAt(childIndex);
            viewHeight += child.getHeight();
            if (message.equals(child.getTag())) {
                childView = child;
                break;
            }
        }
        if (childView == null) {
            cardView.highlight();
        } else {
            offset -= viewHeight;
            childView.highlight();
        }

        // The card's position in the outer list is the scroll target, and the offset is given to
        // the layout manager before the scroll starts.
        int itemPosition = rvReviews.getChildLayoutPosition(cardView);
        layoutManager.setScrollOffset(offset);
        rvReviews.smoothScrollToPosition(itemPosition);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.review, container, false);
        // Injection must come before loadingView is built and before any use of toolbar, rvReviews
        // or coordinatorLayout.
        ButterKnife.inject(this, view);

        loadingView = new ProgressErrorView(view);
        loadingView.setRetryListener(reloadListener);
        loadingView.setProgressColor(getResources().getColor(R.color.red));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getToolbarActivity casts, so the host must be an AppCompatActivity.
        getToolbarActivity().setSupportActionBar(toolbar);
        getToolbarActivity().setTitle(getResources().getString(R.string.reviews));
        getToolbarActivity().getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loading runs only while no adapter exists. Once setupReviewList has built one, a restart
        // keeps the current list.
        if (adapter == null) {
            if (endlessScrollListener != null) {
                endlessScrollListener.reset();
                endlessScrollListener.setLoading(true);
            }
            // The presenter answers with setupReviewList and then loads page 1.
            presenter.loadUserInfo();
        }
    }

    @Override
    public void setupReviewList(UserInfoModel userInfo) {
        // A new layout manager and adapter are built on each call. The adapter receives the
        // presenter's reviews list, to which the presenter appends each page before calling
        // notifyReviewsChanged.
        layoutManager = new SpeedyLinearLayoutManager(getContext());
        layoutManager.setOrientation(1);
        adapter = new ReviewAdapter(getContext(), presenter.getReviews(),
                userInfo, presenter, presenter, presenter.getRestaurant().getOwnerId());
        rvReviews.setHasFixedSize(true);
        adapter.setReviewClickListener(messageActionListener);
        rvReviews.setLayoutManager(layoutManager);
        rvReviews.setAdapter(adapter);

        // An earlier scroll listener is removed first, so that two listeners do not both ask for
        // pages.
        if (endlessScrollListener != null) {
            rvReviews.removeOnScrollListener(endlessScrollListener);
        }
        endlessScrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page) {
                // The page number from the scroll listener goes straight to presenter.loadReviews.
                presenter.loadReviews(page);
            }
        };

        rvReviews.addOnScrollListener(endlessScrollListener);
    }

    private android.support.v7.app.AppCompatActivity getToolbarActivity() {
        return (android.support.v7.app.AppCompatActivity) getActivity();
    }

    @OnClick(R.id.fab_write_review)
    void onClickFabWriteReview(View view) {
        // A signed-in user opens the editor with no review, which the presenter turns into an edit
        // of the user's existing review or a new one; anyone else is sent to login.
        if (presenter.getUserInfo().isUserInfoExist()) {
            presenter.openReviewEditor(null);
        } else {
            presenter.openLogin();
        }
    }

    @Override
    public void setMaxPages(int maxPages) {
        // Receives the page count reported with each loaded page.
        endlessScrollListener.setMaxPages(maxPages);
    }

    /**
     * Shows an undo snackbar. The server delete runs when it times out, is swiped away or is
     * replaced by another snackbar; cancelling restores the item instead.
     */
    @Override
    public void showUndoSnackbar(final Message message) {
        final Snackbar snackbar = Snackbar
                .make(coordinatorLayout, getString(R.string.message_deleted), Snackbar.LENGTH_LONG)
                .addCallback(new Snackbar.Callback() {
                    @Override
                    public void onDismissed(Snackbar snackbar, int event) {
                        // Swiped, timed out or replaced: the deletion goes through; dismissed by the
                        // cancel action: restored
                        switch (event) {
                            case DISMISS_EVENT_SWIPE:
                            case DISMISS_EVENT_TIMEOUT:
                            case DISMISS_EVENT_CONSECUTIVE:
                                presenter.removeMessage(message);
                                break;
                            case DISMISS_EVENT_MANUAL:
                                presenter.undoDeleteMessage(message);
                                break;
                            // Any other event, such as DISMISS_EVENT_ACTION, neither removes nor
                            // restores the message.
                            default:
                                break;
                        }
                    }
                });
        // Dismissing the snackbar here leads to presenter.undoDeleteMessage, which restores the item
        // rather than deleting it.
        snackbar.setAction(getString(R.string.cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                snackbar.dismiss();
            }
        });
        // onMessageChanged calls this before hideMessage, so the item disappears while the
        // snackbar is up.
        snackbar.show();
    }

    @Override
    public void hideMessage(Message message) {
        // A review is removed from the adapter, while a comment is passed by its child index to
        // markDeleted on its nested adapter.
        if (message instanceof Review) {
            adapter.removeReview(message);
        } else if (message instanceof Comment) {
            // Only rows currently laid out are searched, so a comment whose row is off screen is
            // not marked. Every outer child must be a CommentCardView and every nested child a
            // CommentView, or the casts throw.
            for (int i = 0; i < rvReviews.getChildCount(); i++) {
                RecyclerView recyclerView = ((CommentCardView) rvReviews.getChildAt(i)).getChildContainer();
                for (int childIndex = 0; childIndex < recyclerView.getChildCount(); childIndex++) {
                    if (message.equals(((CommentView) recyclerView.getChildAt(childIndex)).getTag())) {
                        ((CommentAdapter) recyclerView.getAdapter()).markDeleted(childIndex);
                        // break leaves only the inner loop, so the search goes on through the
                        // remaining cards.
                        break;
                    }
                }
            }
        }
    }

    /**
     * The undo counterpart of hideMessage: it restores the pending review or the deleted comment.
     */
    @Override
    public void restoreMessage(Message message) {
        if (message instanceof Review) {
            // restorePendingReview takes no argument; the adapter itself decides which review to
            // bring back.
            adapter.restorePendingReview();
        } else if (message instanceof Comment) {
            for (int i = 0; i < rvReviews.getChildCount(); i++) {
                RecyclerView recyclerView = ((CommentCardView) rvReviews.getChildAt(i)).getChildContainer();
                for (int childIndex = 0; childIndex < recyclerView.getChildCount(); childIndex++) {
                    if (message.equals(((CommentView) recyclerView.getChildAt(childIndex)).getTag())) {
                        ((CommentAdapter) recyclerView.getAdapter()).restoreDeleted();
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void notifyReviewsChanged() {
        // The whole list is refreshed after each page is appended to the presenter's list.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setActivityResult(int resultCode) {
        // Skipped when the fragment is not attached, because there is no activity to set the
        // result on.
        if (isAdded()) {
            getToolbarActivity().setResult(resultCode);
        }
    }

    @Override
    public void showProgress() {
        loadingView.showProgress();
        // Progress hides the list, and showContent reverses both steps.
        rvReviews.setVisibility(View.GONE);
    }

    @Override
    public void showContent() {
        loadingView.hideProgress();
        rvReviews.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        // The list's visibility is left unchanged; the retry button on the error view calls
        // reloadListener.
        loadingView.showError();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded to the presenter, which acts on request codes 100 and 102.
        presenter.onActivityResult(requestCode, resultCode);
    }

    protected ReviewListPresenter getPresenter() {
        return presenter;
    }
}
