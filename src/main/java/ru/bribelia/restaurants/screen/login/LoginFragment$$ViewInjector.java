/*
 * Binds LoginFragment's view fields and back-button click for ButterKnife. inject looks up each
 * view by id in the given source, casts it to the field's type and stores it; findRequiredView
 * fails when the id is missing. The back button's click runs target.backButton() through a
 * debouncing listener that drops rapid repeat clicks. reset sets all four fields back to null.
 */
package ru.bribelia.restaurants.screen.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;

public class LoginFragment$$ViewInjector<T extends ru.bribelia.restaurants.screen.login.LoginFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.webView = finder.castView((View) finder.findRequiredView(source, R.id.webView, "field 'webView'"), R.id.webView, "field 'webView'");
    target.progressBar = finder.castView((View) finder.findRequiredView(source, R.id.pb_signin, "field 'progressBar'"), R.id.pb_signin, "field 'progressBar'");
    target.viewToReveal = finder.findRequiredView(source, R.id.view_to_reveal, "field 'viewToReveal'");
    view = finder.findRequiredView(source, R.id.back_button, "field 'backButton' and method 'backButton'");
    target.backButton = finder.castView(view, R.id.back_button, "field 'backButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.backButton();
        }
      });
  }

  @Override public void reset(T target) {
    target.webView = null;
    target.progressBar = null;
    target.viewToReveal = null;
    target.backButton = null;
  }
}
