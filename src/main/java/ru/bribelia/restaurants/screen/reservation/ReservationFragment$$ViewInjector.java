/*
 * Butter Knife binder that sets the fragment's WebView field from the inflated layout and nulls it
 * again on reset.
 */
package ru.bribelia.restaurants.screen.reservation;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class ReservationFragment$$ViewInjector<T extends ReservationFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Throws if the layout has no view with this id, instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void reset(T target) {
    target.webView = null;
  }
}
