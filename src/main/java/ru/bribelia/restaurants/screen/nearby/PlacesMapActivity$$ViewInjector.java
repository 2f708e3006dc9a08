/*
 * Binds the required toolbar view into PlacesMapActivity.toolbar on inject, cast to the field's
 * type, and sets it back to null on reset.
 */
package ru.bribelia.restaurants.screen.nearby;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class PlacesMapActivity$$ViewInjector<T extends ru.bribelia.restaurants.screen.nearby.PlacesMapActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
  }
}
