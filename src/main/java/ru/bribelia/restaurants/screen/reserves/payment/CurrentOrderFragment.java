/*
 * Shows a reservation's current order as a vertical list with a header, a total and a payment
 * button, plus a waiting panel used while a payment is pending. The fragment builds its views in
 * onCreateView. Through the PaymentView methods, CurrentOrderPresenter then drives what is
 * visible, and the fragment forwards pull-to-refresh and activity results back to that presenter.
 * The presenter comes from the Dagger component in initPresenter, which the base class reaches
 * through providePresenter. The toolbar title and close button belong to the host, so those calls
 * require a CurrentOrderActivity.
 */
package ru.bribelia.restaurants.screen.reserves.payment;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import ru.bribelia.restaurants.ProgressErrorView;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.component.payment.DaggerCurrentOrderComponent;
import ru.bribelia.restaurants.domain.reserves.OrderDetailInfo;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.base.BasePresenterFragment;
import ru.bribelia.restaurants.widget.ConfirmDialog;

public class CurrentOrderFragment extends BasePresenterFragment implements SwipeRefreshLayout.OnRefreshListener, PaymentView {

    @InjectView(R.id.payment_button)
    Button paymentButton;

    @InjectView(R.id.order_layout)
    RelativeLayout orderLayout;

    @InjectView(R.id.waiting_order_layout)
    LinearLayout waitingOrderLayout;

    @InjectView(R.id.refresh_button)
    Button refreshButton;

    @InjectView(R.id.order_list)
    RecyclerView orderListRecyclerView;

    /**
     * ButterKnife does not bind this field. onCreateView wraps the inflated root in it and sets
     * closeListener as its retry action.
     */
    ProgressErrorView stateView;

    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    @InjectView(R.id.waiting_text_layout)
    LinearLayout waitingTextLayout;

    @InjectView(R.id.swipe_to_refresh)
    SwipeRefreshLayout refreshLayout;

    /**
     * Created in onCreateView, so the PaymentView methods that use it need the view to exist
     * first.
     */
    private CurrentOrderAdapter adapter;
    /**
     * Holds the decoration currently attached to the list so setHeaderMargins can remove it before
     * adding a new one. It is null until the first such call.
     */
    private ItemSpacingDecoration spacingDecoration;
    /**
     * Detaching and reattaching the fragment in one transaction destroys and re-creates its view.
     * onCreateView then runs again, so the list, adapter and state view start fresh.
     */
    private final View.OnClickListener closeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getFragmentManager().beginTransaction().detach(CurrentOrderFragment.this).attach(CurrentOrderFragment.this).commit();
        }
    };

    /**
     * Set by the component's inject call in initPresenter and null before it.
     */
    CurrentOrderPresenter presenter;

    @Override
    protected BasePresenter providePresenter() {
        return initPresenter();
    }

    /**
     * The presenter hands the whole arguments bundle to the interactor's getOrderInfo, so these
     * upper-case keys must match what that call reads.
     */
    public static CurrentOrderFragment newInstance(String restaurantName, String reservation_id) {
        CurrentOrderFragment fragment = new CurrentOrderFragment();
        Bundle args = new Bundle();
        args.putString("RESTAURANT_NAME", restaurantName);
        args.putString("RESERVATION_ID", reservation_id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the whole reservation as a Parcelable under "reservation" instead of the two string
     * keys.
     */
    public static CurrentOrderFragment newInstance(RestaurantReservation restaurantReservation) {
        CurrentOrderFragment fragment = new CurrentOrderFragment();
        Bundle args = new Bundle();
        args.putParcelable("reservation", restaurantReservation);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Picks the gap below one row from its layout position and the adapter's item count. With a
     * header and 5 items, position 0 gets the title distance, position 3 (count minus 2) gets 0,
     * and positions 1, 2 and 4 get the items distance. Without a header, position count minus 2
     * gets 0 unless that position is 0, so with 2 items both rows get the items distance.
     */
    private void setItemBottomSpacing(Rect outRect, View view, RecyclerView parent, boolean headerVisible) {
        int position = parent.getChildLayoutPosition(view);
        final Resources res = getResources();
        if (headerVisible) {
            if (position == 0) {
                outRect.bottom = res.getDimensionPixelSize(R.dimen.current_order_fragment_recycler_view_title_distance);
            } else if (position == parent.getAdapter().getItemCount() - 2) {
                outRect.bottom = 0;
            } else {
                outRect.bottom = res.getDimensionPixelSize(R.dimen.current_order_fragment_recycler_view_items_distance);
            }
        } else {
            if (position != 0 && position == parent.getAdapter().getItemCount() - 2) {
                outRect.bottom = 0;
            } else {
                outRect.bottom = res.getDimensionPixelSize(R.dimen.current_order_fragment_recycler_view_items_distance);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.reservation_order_fragment, container, false);
        // Must run before anything below reads the bound fields, which stay null until then.
        ButterKnife.inject(this, view);
        stateView = new ProgressErrorView(view);
        stateView.setRetryListener(closeListener);
        adapter = new CurrentOrderAdapter();
        // set layout manager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 1, false);
        orderListRecyclerView.setLayoutManager(linearLayoutManager);
        orderListRecyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(this);

        return view;
    }

    /**
     * Does nothing when the fragment is not attached, because getResources needs a host. Otherwise
     * it first stops the swipe spinner so a failed pull-to-refresh does not keep spinning, then
     * shows a ConfirmDialog whose retry action is the listener the presenter passed in.
     */
    @Override
    public void showRetryDialog(final DialogInterface.OnClickListener listener) {
        if (isAdded()) {
            refreshLayout.setRefreshing(false);
            ConfirmDialog errorDialog = new ConfirmDialog(getContext()) {

                @Override
                protected DialogInterface.OnClickListener getRetryListener() {
                    return listener;
                }
            };
            errorDialog.setTexts(getResources().getString(R.string.loading_error),
                    getResources().getString(R.string.current_order_fragment_try_again_button_text),
                    getResources().getString(R.string.current_order_fragment_cancel_button_text));
            errorDialog.show();
        }

    }

    @Override
    public void showOrderDetails(List<OrderDetailInfo> orderDetails) {
        adapter.notifyDataSetChanged();
        adapter.setItems(orderDetails);
    }

    @Override
    public void showTotal(double total) {
        adapter.setTotal(String.format(getString(R.string.reservation_order_fragment_ruble_template), String.valueOf(total)));
        // The button is disabled only when the total is exactly 0, because setPaymentButtonDisabled
        // inverts its flag. Double.compare ranks -0.0 below 0.0, so -0.0 leaves it enabled.
        setPaymentButtonDisabled(Double.compare(total, 0) == 0);
    }

    /**
     * The arguments reach the adapter swapped. The presenter passes the formatted opened time
     * first and the restaurant name second, so setHeader receives the name first. Margins switch
     * to header mode before the header is set.
     */
    @Override
    public void showOrderHeader(String one, String two) {
        setHeaderMargins(true);
        adapter.setHeader(two, one);
    }

    /**
     * Recomputes the swipe layout's margins and the list's row spacing for header or no-header
     * mode. Left and right share one dimension, and the top uses the header or no-header
     * dimension, but the bottom always uses the header dimension. The old decoration is removed
     * before the new one is added so only one spacing rule applies, and the layout params are
     * applied last.
     */
    private void setHeaderMargins(boolean headerVisible) {
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) refreshLayout.getLayoutParams();
        final Resources res = getResources();
        int topBottomMargins;
        if (headerVisible) {
            topBottomMargins = res.getDimensionPixelSize(R.dimen.current_order_fragment_recycler_view_header_top_bottom_margins);
        } else {
            topBottomMargins = res.getDimensionPixelSize(R.dimen.current_order_fragment_recycler_view_no_header_top_bottom_margins);
        }
        layoutParams.setMargins(res.getDimensionPixelSize(R.dimen.current_order_fragment_recycler_view_left_right_margins),
                topBottomMargins,
                res.getDimensionPixelSize(R.dimen.current_order_fragment_recycler_view_left_right_margins),
                res.getDimensionPixelSize(R.dimen.current_order_fragment_recycler_view_header_top_bottom_margins));
        orderListRecyclerView.removeItemDecoration(spacingDecoration);
        spacingDecoration = new ItemSpacingDecoration(headerVisible);
        orderListRecyclerView.addItemDecoration(spacingDecoration);
        refreshLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void clearOrderAndHeader() {
        adapter.clearItems();
    }

    /**
     * The cast requires the host to be a CurrentOrderActivity; any other host throws
     * ClassCastException.
     */
    @Override
    public void setToolbarTitle(int titleResource) {
        ((CurrentOrderActivity) getActivity()).setToolbarTitle(getResources().getString(titleResource));
    }

    /**
     * Same host requirement. The presenter replaces this close action each time it switches
     * between the precheck and waiting states.
     */
    @Override
    public void setCloseListener(View.OnClickListener clickListener) {
        ((CurrentOrderActivity) getActivity()).setCloseListener(clickListener);
    }

    @Override
    public void setPaymentButtonText(int paymentButtonName) {
        paymentButton.setText(getResources().getString(paymentButtonName));
    }

    @Override
    public void setPaymentButtonClickListener(View.OnClickListener onCancelClickListener) {
        paymentButton.setOnClickListener(onCancelClickListener);
    }

    /**
     * Also switches the toolbar to the bill title before revealing the waiting panel.
     */
    @Override
    public void showWaitingOrder() {
        setToolbarTitle(R.string.current_order_fragment_bill_title);
        waitingOrderLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideWaitingOrder() {
        waitingOrderLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        stateView.hideProgress();
    }

    @Override
    public void showProgress() {
        stateView.showProgress();
    }

    @Override
    public void setOrderVisibility(int visibility) {
        orderLayout.setVisibility(visibility);
    }

    @Override
    public void setRefreshButtonClickListener(View.OnClickListener configClickListener) {
        refreshButton.setOnClickListener(configClickListener);
    }

    @Override
    public void closeScreen() {
        getActivity().finish();
    }

    /**
     * Sets the progress bar's visibility.
     */
    @Override
    public void setWaitingProgressVisibility(int visibility) {
        progressBar.setVisibility(visibility);
    }

    @Override
    public void setWaitingTextVisibility(int visibility) {
        waitingTextLayout.setVisibility(visibility);
    }

    /**
     * This toggles the refresh button. The payment button is controlled by setPaymentButtonDisabled.
     */
    @Override
    public void setRefreshButtonEnabled(boolean paymentEnabled) {
        refreshButton.setEnabled(paymentEnabled);
    }

    /**
     * The base class sees the result first, then the presenter acts on the request codes it
     * handles.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenter.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Uses the adapter's hideItems, whereas clearOrderAndHeader uses clearItems. The presenter
     * calls this before a reload and before showing a precheck result.
     */
    @Override
    public void clearOrderRows() {
        adapter.hideItems();
    }

    @Override
    public void applyNoHeaderMargins() {
        setHeaderMargins(false);
    }

    /**
     * A one-button dialog whose button only dismisses it, leaving the order screen as it was.
     */
    @Override
    public void showPaymentFailedDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.payment_fail))
                .setMessage(getString(R.string.payment_fail_msg))
                .setPositiveButton(R.string.understandably, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Takes a disabled flag and inverts it, so true turns the button off.
     */
    public void setPaymentButtonDisabled(boolean e) {
        paymentButton.setEnabled(!e);
    }

    @Override
    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void finishWithResult(int resultOk) {
        getActivity().setResult(resultOk);
        getActivity().finish();
    }

    /**
     * Builds the component with this fragment as the module argument, then injects the fragment,
     * which is the step that sets presenter. The field is read only after inject so the caller
     * gets the injected instance. Each call builds a new component.
     */
    protected CurrentOrderPresenter initPresenter() {
        DaggerCurrentOrderComponent.builder()
                .appModule(getAppComponent())
                .currentOrderModule(this)
                .appComponent(getAppComponent().getSessionStore())
                .build()
                .inject(this);
        return presenter;
    }

    /**
     * Pull-to-refresh entry point. The spinner is stopped by the presenter on success or by
     * showRetryDialog on failure.
     */
    @Override
    public void onRefresh() {
        presenter.reload();
    }

    /**
     * Fixes the header mode when the instance is created, so a mode change needs a new instance,
     * which setHeaderMargins supplies.
     */
    private class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

        private final boolean headerVisible;

        ItemSpacingDecoration(boolean headerVisible) {
            this.headerVisible = headerVisible;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            setItemBottomSpacing(outRect, view, parent, headerVisible);
        }
    }
}
