/*
 * Shows the current reservations as a paged list with pull-to-refresh, a progress and error
 * overlay, an empty-state card and a bottom sheet of per-reservation actions, and routes user
 * actions to the injected ReservesCurrentPresenter. Setup follows the lifecycle in order: onCreate
 * injects the presenter, onCreateView binds views and builds the scroll listener and loading view,
 * and onActivityCreated builds the adapter and attaches the listeners. onResume and
 * onActivityResult clear the list, show progress and ask the presenter to load. Results come back
 * through showReservations, replaceReservations, showError and hideProgress.
 */
package ru.bribelia.restaurants.screen.reserves.current;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.ProgressErrorView;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.reserves.ReservesCurrentComponentImpl;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;
import ru.bribelia.restaurants.screen.menu.TabActivity;
import ru.bribelia.restaurants.screen.reserves.payment.ReservesAdapter;
import ru.bribelia.restaurants.utils.AnimationHelper;
import ru.bribelia.restaurants.utils.AppUtils;
import ru.bribelia.restaurants.utils.ReservationViews;
import ru.bribelia.restaurants.utils.adapter.AdapterWrapper;
import ru.bribelia.restaurants.widget.scroll.EndlessScrollListener;

public class ReservesCurrentFragment extends BasePresenterFragment implements ReservesCurrentView {

  /**
   * Set by the inject call in onCreate; every listener below dereferences it, so none may fire
   * before onCreate.
   */
  @Inject
  ReservesCurrentPresenter presenter;

  @InjectView(R.id.order_recycler_view)
  RecyclerView orderRecyclerView;

  @InjectView(R.id.cardPlugReservations)
  CardView cardPlugReservations;

  @InjectView(R.id.error_container)
    CardView errorPlug;

  @InjectView(R.id.select_restaurant)
  Button selectRestaurantButton;

  @InjectView(R.id.pull_to_refresh)
  PtrFrameLayout pullToRefresh;

  /**
   * The dialog exists only after the first showReservationActions and is nulled in onDestroyView,
   * hence the check.
   */
  private void dismissBottomSheet() {
    if (bottomSheet != null) bottomSheet.dismiss();
  }

  private BottomSheetClickListener bottomSheetListener;
  private ViewGroup overlayContainer;

  /**
   * Lookup list the click listeners use to turn an adapter position into a reservation. It is
   * filled only through clearLoadedReservations and addLoadedReservations, separately from what
   * the adapter displays. The two must stay in the same order, so that a tap at position 2 acts on
   * the third shown reservation.
   */
  private final List<RestaurantReservation> reservations = new ArrayList<>();
  private AdapterWrapper<ReservesAdapter> reservesAdapter;
  private EndlessScrollListener scrollListener;
  private ProgressErrorView loadingView;
  private BottomSheetDialog bottomSheet;

  private final ReservesAdapter.PositionClickListener cancelListener = new ReservesAdapter.PositionClickListener() {
    @Override
    public void onPositionClick(final int position) {
      presenter.activateTableSelection(reservations.get(position));
    }
  };

  private ReservesAdapter.PositionClickListener primaryActionListener = new ReservesAdapter.PositionClickListener() {
    @Override
    public void onPositionClick(final int position) {
      presenter.openReserveDetail(reservations.get(position));
    }
  };

  private ReservesAdapter.PositionClickListener secondaryActionListener = new ReservesAdapter.PositionClickListener() {
    @Override
    public void onPositionClick(final int position) {
      presenter.callRestaurant(reservations.get(position));
    }
  };

  private ReservesAdapter.PositionClickListener tertiaryActionListener = new ReservesAdapter.PositionClickListener() {
    @Override
    public void onPositionClick(final int position) {
      presenter.openOrderDetails(reservations.get(position));
    }
  };

  /**
   * Any pull is allowed here; the scroll listener disables the layout instead while the list is
   * not at its top. A pull reloads without clearing the list, and the header spins until
   * hideProgress or onStop calls refreshComplete.
   */
  private PtrHandler refreshHandler = new PtrHandler() {
    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
      return true;
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
      presenter.loadReserves();
    }
  };

  /**
   * Used by the error view's retry: clears the shown list and shows progress before reloading, the
   * same steps onResume takes.
   */
  private View.OnClickListener retryListener = new View.OnClickListener() {
    @Override
    public void onClick(View view) {
      refreshList();
      reloadReservations();
    }
  };

  /**
   * Runs once the toolbar container has been laid out and its bottom edge is known. It pads the
   * pull-to-refresh layout down by that amount so the list starts below the toolbar drawn over it.
   * It then removes itself so the padding is set only once; below API 16 only the older
   * removeGlobalOnLayoutListener name exists.
   */
  private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
    @Override
    public void onGlobalLayout() {
      pullToRefresh.setPadding(0, overlayContainer.getBottom(), 0, 0);
      if (Build.VERSION.SDK_INT < 16) {
        overlayContainer.getViewTreeObserver().removeGlobalOnLayoutListener(this);
      } else {
        overlayContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
    }
  };

  /**
   * Attached as the adapter's navigate click listener; it hands the reservation to the presenter
   * rather than opening the bottom sheet itself.
   */
  private ReservesAdapter.PositionClickListener reservationActionsListener = new ReservesAdapter.PositionClickListener() {
    @Override
    public void onPositionClick(final int position) {
      presenter.openReservationActions(reservations.get(position));
    }
  };

  @Override
  public BasePresenter providePresenter() {
    return getReservesPresenter();
  }

  /**
   * Builds the screen's component from the app component and its session store, with this fragment
   * as the view, then injects the presenter.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
    AppComponent2 appComponent = getAppComponent();
    ReservesCurrentComponentImpl.builder()
        .setAppModule(appComponent)
        .setAppComponent(appComponent.getSessionStore())
        .setView(this)
        .build()
        .inject(this);
  }

  @Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.list_reservations, container, false);
    ButterKnife.inject(this, view);

    LinearLayoutManager layout = new LinearLayoutManager(getActivity());
    layout.setOrientation(LinearLayoutManager.VERTICAL);
    orderRecyclerView.setLayoutManager(layout);
    int margin = (int) getResources().getDimension(R.dimen.item_space);
    orderRecyclerView.addItemDecoration(new SpaceItemDecoration(margin));
    // Besides paging, the listener keeps pull-to-refresh enabled only while the list cannot scroll
    // further up (direction -1), so a downward drag in mid-list scrolls instead of refreshing.
    // onLoadMore forwards its page number to the presenter.
    scrollListener = new EndlessScrollListener(layout) {
      @Override public void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
        super.onScrolled(recyclerView, dx, dy);
        pullToRefresh.setEnabled(!ViewCompat.canScrollVertically(recyclerView, -1));
      }

      @Override public void onLoadMore(final int pages) {
        presenter.loadPage(pages);
      }
    };

    // Requires a TabActivity host. Bringing the toolbar container to the front draws it over the
    // list; layoutListener later pads the list so its first item is not hidden.
    overlayContainer = ((TabActivity) getActivity()).getToolbarContainer();
    overlayContainer.bringToFront();

    loadingView = new ProgressErrorView(view);
    loadingView.setProgressColor(getResources().getColor(R.color.red_filter));
    ReservationViews.setupHeader(pullToRefresh, getContext());
    return view;
  }

  @Override
  public void showReservationActions(final RestaurantReservation reservation) {
    // The dialog and listener are created lazily and reused until onDestroyView clears them. Only the
    // reservation on the listener changes between shows.
    if (bottomSheet == null) {
      bottomSheet = new BottomSheetDialog(getActivity());
      bottomSheet.setContentView(R.layout.reserve_bottom_sheet_layout);
    }
    if (bottomSheetListener == null) bottomSheetListener = new BottomSheetClickListener();
    bottomSheetListener.setReservation(reservation);
    // A new holder is built on every show: it rebinds the dialog's views, reloads the four icons
    // and reattaches the same listener to the three rows.
    BottomSheetViewHolder holder = new BottomSheetViewHolder(bottomSheet.getWindow().getDecorView().getRootView());
    holder.bindClickListeners();
    holder.reservationAddressTextView.setText(reservation.getAddress());
    bottomSheet.show();
  }

  /**
   * Starts paging over: the scroll listener is reset before the new list is set and is then given
   * pages as its page limit. Both the animation wrapper and the wrapped adapter are notified, and
   * progress ends.
   */
  @Override public void replaceReservations(final List<RestaurantReservation> reservations, final int pages) {
    scrollListener.reset();
    reservesAdapter.getWrappedAdapter().setReservations(reservations);
    reservesAdapter.notifyDataSetChanged();
    reservesAdapter.getWrappedAdapter().notifyDataSetChanged();
    scrollListener.setMaxPages(pages);
    hideProgress();
  }

  @Override
  public FragmentActivity getHostActivity() {
    return getActivity();
  }

  /**
   * This method and addLoadedReservations change only the click lookup list, not what the adapter
   * shows.
   */
  @Override
  public void clearLoadedReservations() {
    this.reservations.clear();
  }

  @Override
  public void addLoadedReservations(final List<RestaurantReservation> reservations) {
    this.reservations.addAll(reservations);
  }

  @Override
  public boolean hasLoadedReservations() {
    return reservations.size() > 0;
  }

  @Override
  public boolean isEmpty() {
    return !hasLoadedReservations();
  }

  /**
   * Reloads without clearing the list or showing progress, unlike onResume.
   */
  @Override
  public void onTaxiRequestStopped() {
    reloadReservations();
  }

  @Override
  public void setPaymentAvailable(boolean isAvailable) {
    reservesAdapter.getWrappedAdapter().setCancelAllowed(isAvailable);
  }

  /**
   * Runs after onCreateView, so the bound views, scrollListener, loadingView and overlayContainer
   * used here are already set. The RecyclerView holds the slide-in wrapper, while data calls
   * elsewhere reach the inner ReservesAdapter through getWrappedAdapter.
   */
  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    ReservesAdapter adapter = new ReservesAdapter();
    // Card, navigate, phone, pay and payment-config taps map to the presenter's openReserveDetail,
    // openReservationActions, callRestaurant, openOrderDetails and activateTableSelection in turn.
    adapter.setCardClickListener(primaryActionListener);
    adapter.setNavigateClickListener(reservationActionsListener);
    adapter.setPhoneClickListener(secondaryActionListener);
    adapter.setPayClickListener(tertiaryActionListener);
    adapter.setConfigPaymentClickListener(cancelListener);
    reservesAdapter = AnimationHelper.wrapWithSlideIn(getContext(), adapter);
    orderRecyclerView.setAdapter(reservesAdapter);

    overlayContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    orderRecyclerView.addOnScrollListener(scrollListener);
    loadingView.setRetryListener(retryListener);
    selectRestaurantButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        ((TabActivity) getActivity()).reloadMenu();
      }
    });

    pullToRefresh.setPullToRefresh(false);
    pullToRefresh.setPtrHandler(refreshHandler);
  }

  /**
   * Ends any refresh still running so the pull header is not left spinning when the screen
   * returns.
   */
  @Override public void onStop() {
    super.onStop();
    pullToRefresh.refreshComplete();
  }

  /**
   * Dropping the dialog makes the next showReservationActions build a fresh one against the current
   * activity.
   */
  @Override public void onDestroyView() {
    dismissBottomSheet();
    bottomSheet = null;
    bottomSheetListener = null;
    super.onDestroyView();
  }

  /**
   * Reached through the tab fragment's pager adapter; any result clears and reloads the list,
   * whatever the request or result code.
   */
  @Override public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    refreshList();
    reloadReservations();
  }

  /**
   * Clears only the adapter's list; the click lookup list is left to the presenter.
   */
  @Override public void refreshList() {
    clearReservations();
    loadingView.showProgress();
  }

  private void reloadReservations() {
    presenter.loadReserves();
  }

/**
 * Single end point for both loading indicators, so it finishes a pull refresh and the overlay
 * progress alike.
 */
@Override
  public void hideProgress() {
    pullToRefresh.refreshComplete();
    loadingView.hideProgress();
  }

  @Override public void showReservations(final List<RestaurantReservation> reservations) {
    reservesAdapter.getWrappedAdapter().addReservations(reservations);
    reservesAdapter.notifyDataSetChanged();
    hideProgress();
  }

  public void clearReservations() {
    reservesAdapter.getWrappedAdapter().clear();
    reservesAdapter.notifyDataSetChanged();
  }

    @Override
    public void setPlugVisibility(int visibility) {
        cardPlugReservations.setVisibility(visibility);
    }


  @Override
  public void showError() {
    loadingView.showError();
  }

  /**
   * Non-static because it reads getContext and the fragment's bottomSheetListener; the view passed
   * in must contain all eight ids.
   */
  class BottomSheetViewHolder {
    @InjectView(R.id.reservation_how_to_route_icon_image_view) ImageView reservationHowToRouteIconImageView;
    @InjectView(R.id.reservation_map_icon_image_view) ImageView reservationMapIconImageView;
    @InjectView(R.id.reservation_route_icon_image_view) ImageView reservationRouteIconImageView;
    @InjectView(R.id.reservation_call_taxi_icon_image_view) ImageView reservationCallTaxiIconImageView;
    @InjectView(R.id.call_taxi_layout) LinearLayout callingTaxiLayout;
    @InjectView(R.id.navigate_to_layout) LinearLayout navigationLayout;
    @InjectView(R.id.show_on_map_layout) LinearLayout showingOnMapLayout;
    @InjectView(R.id.tv_reservation_address) TextView reservationAddressTextView;

    BottomSheetViewHolder(final View v) {
      ButterKnife.inject(this, v);
      reservationHowToRouteIconImageView.setImageDrawable(loadIcon(R.drawable.ic_location));
      reservationMapIconImageView.setImageDrawable(loadIcon(R.drawable.ic_map));
      reservationRouteIconImageView.setImageDrawable(loadIcon(R.drawable.ic_route));
      reservationCallTaxiIconImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_taxi_medium));
    }

    /**
     * All three rows share one listener, which tells them apart by view id; bottomSheetListener
     * must be set first, as showReservationActions does.
     */
    void bindClickListeners() {
      showingOnMapLayout.setOnClickListener(bottomSheetListener);
      navigationLayout.setOnClickListener(bottomSheetListener);
      callingTaxiLayout.setOnClickListener(bottomSheetListener);
    }
  }
  @Override public void onResume() {
    super.onResume();
    refreshList();
    reloadReservations();
  }

  public ReservesCurrentPresenter getReservesPresenter() {
    return presenter;
  }

  private Drawable loadIcon(int i) {
    return AppUtils.wrapDrawable(getContext(), i);
  }

  /**
   * Remembers the reservation from the latest showReservationActions call. onClick first dismisses
   * the dialog, then acts on that reservation by the tapped row's id. navigate_to_layout calls
   * showRestaurantOnMap, call_taxi_layout calls orderTaxi, show_on_map_layout calls
   * showRestaurantCard, and any other id does nothing.
   */
  private class BottomSheetClickListener implements View.OnClickListener {
    RestaurantReservation reservation;

    public RestaurantReservation getReservation() {
      return reservation;
    }

    public void setReservation(RestaurantReservation reservation) {
      this.reservation = reservation;
    }

    @Override public void onClick(View v) {
      dismissBottomSheet();
      switch (v.getId()) {
        case R.id.navigate_to_layout:
          presenter.showRestaurantOnMap(getReservation());
          break;
        case R.id.call_taxi_layout:
          presenter.orderTaxi(getReservation());
          break;
        case R.id.show_on_map_layout:
          presenter.showRestaurantCard(getReservation());
          break;
        default:
          break;
      }
    }
  }

  /**
   * Gives every item left, right and bottom insets of space, and gives only the first item a top
   * inset. With space 16, the list starts 16 below its top edge and neighbouring items sit 16
   * apart, since each gap comes from the upper item's bottom inset alone.
   */
  private static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    SpaceItemDecoration(final int space) {
      this.space = space;
    }

    @Override public void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
      outRect.left = space;
      outRect.right = space;
      outRect.bottom = space;

      // Add top margin only for the first item to avoid double space between items
      if (parent.getChildAdapterPosition(view) == 0) {
        outRect.top = space;
      }
    }
  }
}
