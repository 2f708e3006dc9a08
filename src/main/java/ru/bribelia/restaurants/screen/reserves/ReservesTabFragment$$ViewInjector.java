/*
 * ButterKnife injector for ReservesTabFragment: inject looks up the view with id pager in source
 * and assigns it to mViewPager, failing if that id is absent, and reset clears the field again.
 */
package ru.bribelia.restaurants.screen.reserves;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class ReservesTabFragment$$ViewInjector<T extends ru.bribelia.restaurants.screen.reserves.ReservesTabFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.pager, "field 'mViewPager'");
  }

  @Override
  public void reset(T target) {
    target.mViewPager = null;
  }
}
