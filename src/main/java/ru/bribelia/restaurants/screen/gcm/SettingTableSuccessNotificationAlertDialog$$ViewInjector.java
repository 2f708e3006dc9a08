/*
 * Binds the dialog's OK button to its button field and routes its clicks to onBtnOkClick through a
 * debouncing listener, which drops rapid repeat clicks. The lookup is required, so a layout
 * without btnOk fails injection. reset clears only the field and leaves the listener on the view.
 */
package ru.bribelia.restaurants.screen.gcm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;

public class SettingTableSuccessNotificationAlertDialog$$ViewInjector<T extends SettingTableSuccessNotificationAlertDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btnOk, "field 'button' and method 'onBtnOkClick'");
    target.button = finder.castView(view, R.id.btnOk, "field 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBtnOkClick();
      }
    });
  }

  @Override public void reset(T target) {
    target.button = null;
  }
}
