/*
 * Finds the activity's recycler view and toolbar by id and casts them into its recyclerView and
 * toolbar fields; reset clears both fields again.
 */
package ru.bribelia.restaurants.screen.bonus.info;

import android.view.View;

import butterknife.ButterKnife;

public class GiftCertificateRestaurantListActivity$$ViewInjector<T extends ru.bribelia.restaurants.screen.bonus.info.GiftCertificateRestaurantListActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing, so both views must
    // exist in the content set before injection.
    view = finder.findRequiredView(source, ru.bribelia.restaurants.R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, ru.bribelia.restaurants.R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, ru.bribelia.restaurants.R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, ru.bribelia.restaurants.R.id.toolbar, "field 'toolbar'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.toolbar = null;
  }
}
