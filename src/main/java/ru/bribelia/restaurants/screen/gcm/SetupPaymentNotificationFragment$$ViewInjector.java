/*
 * Binds SetupPaymentNotificationFragment's close icon and title to their fields and wires three
 * debouncing click targets. The close icon goes to onClosePushClick, setup to
 * onSetTablePushButtonClick and not_setup to onCloseSetTablePushClick. The setup and not_setup
 * views are required but have no field, so reset clears only the two fields. The listeners stay on
 * the views.
 */
package ru.bribelia.restaurants.screen.gcm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;

public class SetupPaymentNotificationFragment$$ViewInjector<T extends SetupPaymentNotificationFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.close_image_view, "field 'closePushImageView' and method 'onClosePushClick'");
    target.closePushImageView = finder.castView(view, R.id.close_image_view, "field 'closePushImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClosePushClick();
      }
    });
    target.notificationTitleTextView = finder.castView((View) finder.findRequiredView(source, R.id.notification_title, "field 'notificationTitleTextView'"), R.id.notification_title, "field 'notificationTitleTextView'");
    view = finder.findRequiredView(source, R.id.setup, "method 'onSetTablePushButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSetTablePushButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.not_setup, "method 'onCloseSetTablePushClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseSetTablePushClick();
      }
    });
  }

  @Override public void reset(T target) {
    target.closePushImageView = null;
    target.notificationTitleTextView = null;
  }
}
