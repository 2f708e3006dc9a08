/*
 * ButterKnife injector for BaseListActivity's toolbar field. inject fails if the source has no
 * toolbar id, and reset sets the field back to null.
 */
package ru.bribelia.restaurants.screen.base;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class BaseListActivity$$ViewInjector<T extends BaseListActivity> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void reset(T target) {
    target.toolbar = null;
  }
}
