/*
 * Shows the reservation history as a card list with pull-to-refresh, endless paging, an empty-list
 * plug and a progress/error view, and forwards taps to ReservesHistoryPresenter. The presenter is
 * injected in onCreate, onCreateView binds views and creates the scroll listener and status
 * controller, onViewCreated installs the adapter, and onStart then calls refreshList, which needs
 * all of them. The presenter answers through replaceReservations for the first page,
 * showReservations for later pages, showError and setPlugVisibility. Data changes go to the
 * wrapped ReservesHistoryAdapter, and notifications go to the slide-in wrapper that the
 * RecyclerView holds.
 */
package ru.bribelia.restaurants.screen.reserves.history;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import javax.inject.Inject;

import ru.bribelia.restaurants.ProgressErrorView;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.reserves.history.di.ReservesHistoryComponentImpl;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;
import ru.bribelia.restaurants.screen.menu.TabActivity;
import ru.bribelia.restaurants.utils.AnimationHelper;
import ru.bribelia.restaurants.utils.ReservationViews;
import ru.bribelia.restaurants.utils.adapter.AdapterWrapper;
import ru.bribelia.restaurants.widget.scroll.EndlessScrollListener;

public class ReservesHistoryFragment extends BasePresenterFragment implements ReservesHistoryView {

    /**
     * Gives every card left, right and bottom spacing and only the first card top spacing, so each
     * gap between cards is one spacing wide: with spacing 16 the first card sits 16 below the list
     * top and each later card 16 below the previous one.
     */
    private static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int spacing;

        SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.bottom = spacing;

            // Only the first item gets a top offset
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = spacing;
            }
        }
    }

    @InjectView(R.id.order_recycler_view)
    RecyclerView mListView;
    @InjectView(R.id.cardPlugReservations)
    CardView cardPlugReservations;
    @InjectView(R.id.error_container)
    CardView errorPlug;
    private ProgressErrorView statusController;

    private ViewGroup tabBar;
    @InjectView(R.id.select_restaurant)
    Button selectRestaurantButton;

    @InjectView(R.id.pull_to_refresh)
    PtrFrameLayout mPullToRefresh;

    private EndlessScrollListener scrollListener;
    private AdapterWrapper<ReservesHistoryAdapter> adapter;

    /**
     * The handler itself always allows a refresh, and the scroll listener decides whether the
     * gesture can start by enabling or disabling the layout. A pull reloads the first page without
     * clearing the list or showing the progress view, unlike refreshList.
     */
    private PtrHandler refreshHandler = new PtrHandler() {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            presenter.loadReserves();
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            return true;
        }
    };

    /**
     * The error view's retry runs the full refreshList, which clears the list and shows the
     * progress view again.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refreshList();
        }
    };

    // Pushes the list below the tab bar once it has been laid out, then detaches itself
    private ViewTreeObserver.OnGlobalLayoutListener paddingListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            mPullToRefresh.setPadding(0, tabBar.getBottom(), 0, 0);
            // removeOnGlobalLayoutListener exists only from API 16, so older versions need the
            // deprecated method name.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                tabBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                tabBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };

    /**
     * Adapter positions go to the presenter, which looks the reservation up in its own list; that
     * list receives the same items in the same order as the adapter's.
     */
    private ReservesHistoryAdapter.OnMenuClickListener menuListener = new ReservesHistoryAdapter.OnMenuClickListener() {
        @Override
        public void onMenuClick(int position, ImageView menu) {
            presenter.openReserveMenu(position, menu);
        }
    };

    private ReservesHistoryAdapter.OnCardClickListener cardClickListener = new ReservesHistoryAdapter.OnCardClickListener() {
        @Override
        public void onCardClick(int position) {
            presenter.openReserveCard(position);
        }
    };

    /**
     * Set by the component built in onCreate, so anything that uses it before then sees null.
     */
    @Inject
    ReservesHistoryPresenter presenter;

    @Override
    protected BasePresenter providePresenter() {
        return getHistoryPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AppComponent2 appComponent = getAppComponent();

        // Injects presenter through a component built from the app component and this fragment.
        ReservesHistoryComponentImpl.builder()
                .appModule(appComponent)
                .appComponent(appComponent.getSessionStore())
                .historyArgs(this)
                .build()
                .inject(this);

        setHasOptionsMenu(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so each return to the screen reloads the first page.
        refreshList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.list_reservations, container, false);
        ButterKnife.inject(this, fragmentView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(layoutManager);
        int space = (int) getResources().getDimension(R.dimen.item_space);
        mListView.addItemDecoration(new SpaceItemDecoration(space));

        // The listener reports page numbers to loadMoreReserves, and replaceReservations resets it
        // and passes it the page count. Pull-to-refresh is enabled only while the list cannot
        // scroll further up, so a downward drag in the middle of the list scrolls instead of
        // refreshing.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mPullToRefresh.setEnabled(!ViewCompat.canScrollVertically(recyclerView, -1));
            }

            @Override
            public void onLoadMore(int current_page) {
                presenter.loadMoreReserves(current_page);
            }
        };

        // The host activity has to be a TabActivity or this cast fails. The tab bar is brought to
        // the front so it draws over the list, and paddingListener sets the list's top padding
        // after the next layout.
        tabBar = ((TabActivity) getActivity()).getToolbarContainer();
        tabBar.bringToFront();
        tabBar.getViewTreeObserver().addOnGlobalLayoutListener(paddingListener);
        mListView.addOnScrollListener(scrollListener);

        // Created here, before onStart, because refreshList calls showProgress on it.
        statusController = new ProgressErrorView(fragmentView);
        statusController.setProgressColor(
                getResources().getColor(R.color.red_filter)
        );
        statusController.setRetryListener(retryListener);

        mPullToRefresh.setPtrHandler(refreshHandler);
        ReservationViews.setupHeader(mPullToRefresh, getContext());

        selectRestaurantButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((TabActivity) getActivity()).reloadMenu();
            }
        });

        return fragmentView;
    }

    @Override
    public void showReserveMenu(final RestaurantReservation reserve, final ImageView menu) {
        // The icon stays tinted with red_filter while the popup is open, and the dismiss listener
        // removes the tint.
        menu.setColorFilter(
                getResources().getColor(R.color.red_filter)
        );

        PopupMenu popupMenu = new PopupMenu(getContext(), menu);
        popupMenu.inflate(R.menu.reserves_history_menu);
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu popupMenu) {
                menu.setColorFilter(null);
            }
        });
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Reserve again and about both open the restaurant and differ only in the repeat
                // flag; unknown ids return false, so the click is left unconsumed.
                switch (item.getItemId()) {
                    case R.id.reserve_again:
                        presenter.openRestaurant(reserve, true);
                        break;
                    case R.id.call:
                        presenter.callRestaurant(reserve);
                        break;
                    case R.id.about:
                        presenter.openRestaurant(reserve, false);
                        break;
                    default:
                        return false;
                }

                return true;
            }
        });
        popupMenu.show();
    }

    @Override
    public void openRestaurantCard(RestaurantReservation reserve) {
        // A card tap does the same as the about menu item.
        presenter.openRestaurant(reserve, false);
    }

    @Override
    public void onViewCreated(View view, Bundle everSavedInstanceState) {
        super.onViewCreated(view, everSavedInstanceState);
        ReservesHistoryAdapter wrappedAdapter = new ReservesHistoryAdapter();
        wrappedAdapter.setMenuListener(menuListener);
        wrappedAdapter.setCardClickListener(cardClickListener);
        // The slide-in wrapper is what the RecyclerView holds. Data calls go to the wrapped
        // adapter via getWrappedAdapter().
        adapter = AnimationHelper.wrapWithSlideIn(getContext(), wrappedAdapter);

        mListView.setAdapter(adapter);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from a started activity reloads the list, whatever the request or result
        // code.
        refreshList();
    }

    @Override
    public void refreshList() {
        clearReservations();
        presenter.loadReserves();
        statusController.showProgress();
    }

    @Override
    public void hideProgress() {
        mPullToRefresh.refreshComplete();
        statusController.hideProgress();
    }

    public void clearReservations() {
        // Empties the wrapped adapter's backing list in place, then notifies the wrapper so that
        // the RecyclerView redraws.
        adapter.getWrappedAdapter().clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setPlugVisibility(int visibility) {
        cardPlugReservations.setVisibility(visibility);
    }

    @Override
    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    @Override
    public void showError() {
        statusController.showError();
    }

    @Override
    public void showReservations(List<RestaurantReservation> reservations) {
        // Appends a further page and leaves the scroll listener's page state untouched.
        adapter.getWrappedAdapter().addReserves(reservations);
        adapter.notifyDataSetChanged();
        hideProgress();
    }

    @Override
    public void replaceReservations(List<RestaurantReservation> reservations, int maxPages) {
        // Resets the scroll listener's paging state, swaps in the whole backing list, notifies
        // both the wrapper and the wrapped adapter, then passes maxPages to the listener.
        scrollListener.reset();
        adapter.getWrappedAdapter().setReserves(reservations);
        adapter.notifyDataSetChanged();
        adapter.getWrappedAdapter().notifyDataSetChanged();
        scrollListener.setMaxPages(maxPages);
        hideProgress();
    }

    /**
     * Repeats the pull-to-refresh call from hideProgress, since a load may still be pending when
     * the screen stops.
     */
    @Override
    public void onStop() {
        super.onStop();
        mPullToRefresh.refreshComplete();
    }

    /**
     * Returned by providePresenter, so BasePresenterFragment receives the injected presenter; the
     * result is null if this is called before the injection in onCreate.
     */
    protected ReservesHistoryPresenter getHistoryPresenter() {
        return presenter;
    }
}
