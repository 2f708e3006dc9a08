/*
 * Binds three required views of NearbyTagFragment, the toolbar, chips_layout and container, each
 * found by id and cast to the field's type. reset sets all three fields back to null, so they must
 * not be used after it.
 */
package ru.bribelia.restaurants.screen.nearby;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.widget.chips.ChipsView;

public class NearbyTagFragment$$ViewInjector<T extends ru.bribelia.restaurants.screen.nearby.NearbyTagFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.chips_layout, "field 'mChipsLayout'");
    target.mChipsLayout = finder.castView(view, R.id.chips_layout, "field 'mChipsLayout'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mChipsLayout = null;
    target.container = null;
  }
}
