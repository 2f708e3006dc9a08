/*
 * ButterKnife injector binding BaseRVFragment's recycler view and toolbar. inject fails with the
 * quoted field name if either id is missing from the source, and reset sets both fields to null.
 */
package ru.bribelia.restaurants.screen.base;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class BaseRVFragment$$ViewInjector<T extends BaseRVFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void reset(T target) {
    target.recyclerView = null;
    target.toolbar = null;
  }
}
