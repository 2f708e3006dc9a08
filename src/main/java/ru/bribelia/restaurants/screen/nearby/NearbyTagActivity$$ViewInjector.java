/*
 * Binds the view with id view_to_reveal into NearbyTagActivity.mViewToReveal on inject, where
 * findRequiredView fails if the view is missing, and clears that field on reset.
 */
package ru.bribelia.restaurants.screen.nearby;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class NearbyTagActivity$$ViewInjector<T extends ru.bribelia.restaurants.screen.nearby.NearbyTagActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_to_reveal, "field 'mViewToReveal'");
    target.mViewToReveal = (View) view;
  }

  @Override public void reset(T target) {
    target.mViewToReveal = null;
  }
}
