/*
 * Binds the tab strip and pager of MyRestaurantFragment from an inflated layout: inject looks up
 * each required view by id and casts it into the target's field, and reset nulls both fields so
 * the fragment stops referencing them.
 */
package ru.bribelia.restaurants.screen.restaraunt.my;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class MyRestaurantFragment$$ViewInjector<T extends MyRestaurantFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabs, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
  }

  @Override public void reset(T target) {
    target.tabLayout = null;
    target.pager = null;
  }
}
