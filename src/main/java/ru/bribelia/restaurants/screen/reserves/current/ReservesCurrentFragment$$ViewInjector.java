/*
 * ButterKnife injector for ReservesCurrentFragment. inject finds each of the five views by id in
 * source, casts it to the field's declared type and stores it on the target. It fails with the
 * quoted field name if an id is missing. reset sets the same five fields back to null, so the
 * fragment keeps no views once its view is gone.
 */
package ru.bribelia.restaurants.screen.reserves.current;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class ReservesCurrentFragment$$ViewInjector<T extends ru.bribelia.restaurants.screen.reserves.current.ReservesCurrentFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_recycler_view, "field 'orderRecyclerView'");
    target.orderRecyclerView = finder.castView(view, R.id.order_recycler_view, "field 'orderRecyclerView'");
    view = finder.findRequiredView(source, R.id.cardPlugReservations, "field 'cardPlugReservations'");
    target.cardPlugReservations = finder.castView(view, R.id.cardPlugReservations, "field 'cardPlugReservations'");
    view = finder.findRequiredView(source, R.id.error_container, "field 'errorPlug'");
    target.errorPlug = finder.castView(view, R.id.error_container, "field 'errorPlug'");
    view = finder.findRequiredView(source, R.id.select_restaurant, "field 'selectRestaurantButton'");
    target.selectRestaurantButton = finder.castView(view, R.id.select_restaurant, "field 'selectRestaurantButton'");
    view = finder.findRequiredView(source, R.id.pull_to_refresh, "field 'pullToRefresh'");
    target.pullToRefresh = finder.castView(view, R.id.pull_to_refresh, "field 'pullToRefresh'");
  }

  /**
   * Clears exactly the fields inject filled; a field added to one method needs the matching line
   * in the other.
   */
  @Override
  public void reset(T target) {
    target.orderRecyclerView = null;
    target.cardPlugReservations = null;
    target.errorPlug = null;
    target.selectRestaurantButton = null;
    target.pullToRefresh = null;
  }
}
