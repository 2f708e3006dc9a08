/*
 * Fills the five view fields of ReservesHistoryFragment from an inflated layout, and clears them
 * again. inject looks each view up by id with findRequiredView, then casts it to the field's
 * declared type; reset sets all five back to null. The fragment calls ButterKnife.inject in
 * onCreateView before it touches any of these fields.
 */
package ru.bribelia.restaurants.screen.reserves.history;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import in.srain.cube.views.ptr.PtrFrameLayout;

import ru.bribelia.restaurants.R;

public class ReservesHistoryFragment$$ViewInjector<T extends ReservesHistoryFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines performs a lookup and then a cast; the quoted field description is used
    // only in the error raised when the id is missing or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.order_recycler_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.order_recycler_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.cardPlugReservations, "field 'cardPlugReservations'");
    target.cardPlugReservations = finder.castView(view, R.id.cardPlugReservations, "field 'cardPlugReservations'");
    view = finder.findRequiredView(source, R.id.error_container, "field 'errorPlug'");
    target.errorPlug = finder.castView(view, R.id.error_container, "field 'errorPlug'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'mPullToRefresh'");
    target.mPullToRefresh = finder.castView(view, R.id.pull_to_refresh, "field 'mPullToRefresh'");
    view = finder.findRequiredView(source, R.id.select_restaurant, "field 'selectRestaurantButton'");
    target.selectRestaurantButton = finder.castView(view, R.id.select_restaurant, "field 'selectRestaurantButton'");
  }

  @Override public void reset(T target) {
    target.mListView = null;
    target.cardPlugReservations = null;
    target.errorPlug = null;
    target.mPullToRefresh = null;
    target.selectRestaurantButton = null;
  }
}
