/*
 * Binds ReservationPaymentGreetingFragment's views. inject resolves four required ids in the given
 * source, casts each to its field's type and assigns it. reset sets the same four fields back to
 * null.
 */
package ru.bribelia.restaurants.screen.reserves.greeting;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class ReservationPaymentGreetingFragment$$ViewInjector<T extends ReservationPaymentGreetingFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field description, so the
    // fragment's layout must contain all four ids.
    view = (View) finder.findRequiredView(source, R.id.title_text_view, "field 'titleTextView'");
    // castView gives each found view its field's declared type, here a TextView.
    target.titleTextView = finder.castView(view, R.id.title_text_view, "field 'titleTextView'");
    view = (View) finder.findRequiredView(source, R.id.greeting_info_text_view, "field 'greetingInfoTextView'");
    target.greetingInfoTextView = finder.castView(view, R.id.greeting_info_text_view, "field 'greetingInfoTextView'");
    view = (View) finder.findRequiredView(source, R.id.payment_label_text_view, "field 'paymentLabelTextView'");
    target.paymentLabelTextView = finder.castView(view, R.id.payment_label_text_view, "field 'paymentLabelTextView'");
    view = (View) finder.findRequiredView(source, R.id.cancel_button, "field 'cancelBtn'");
    target.cancelBtn = finder.castView(view, R.id.cancel_button, "field 'cancelBtn'");
  }

  @Override public void reset(T target) {
    target.titleTextView = null;
    target.greetingInfoTextView = null;
    target.paymentLabelTextView = null;
    target.cancelBtn = null;
  }
}
