/*
 * Binds PaymentAvailablePushFragment's four view fields to views found by id in the source, and
 * reset clears them again. Each lookup is required, so a layout missing one of these ids fails
 * injection with the quoted field name in its message. castView converts the found view to the
 * field's declared type.
 */
package ru.bribelia.restaurants.screen.gcm;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class PaymentAvailablePushFragment$$ViewInjector<T extends PaymentAvailablePushFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.notification_title, "field 'title'"), R.id.notification_title, "field 'title'");
    target.body = finder.castView((View) finder.findRequiredView(source, R.id.notification_body, "field 'body'"), R.id.notification_body, "field 'body'");
    target.notNow = finder.castView((View) finder.findRequiredView(source, R.id.btn_not_now, "field 'notNow'"), R.id.btn_not_now, "field 'notNow'");
    target.pay = finder.castView((View) finder.findRequiredView(source, R.id.btn_pay, "field 'pay'"), R.id.btn_pay, "field 'pay'");
  }

  @Override public void reset(T target) {
    target.title = null;
    target.body = null;
    target.notNow = null;
    target.pay = null;
  }
}
