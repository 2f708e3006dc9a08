/*
 * Connects the five text views of a plain-certificate history row to the holder's fields by id,
 * and hooks the restaurant reference view to onRestaurantReferenceClick. inject finds each
 * required view and casts it to TextView. It sets a DebouncingOnClickListener only on the
 * restaurant reference view. reset sets all five fields back to null.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.certificate_history;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;

public class CertificateHistoryAdapter$HistoryItemViewHolder$$ViewInjector<T extends CertificateHistoryAdapter.HistoryItemViewHolder> implements ButterKnife.Injector<T> {
  /**
   * target is final so the anonymous listener can capture it. The single view local is reused for
   * each lookup, and the listener is set right after the restaurant reference lookup, while view
   * still points at that view.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.sum_value_text_view, "field 'sumValueTextView'");
    target.sumValueTextView = (TextView) finder.castView(view, R.id.sum_value_text_view, "field 'sumValueTextView'");
    view = (View) finder.findRequiredView(source, R.id.certificate_info_text_view, "field 'certificateInfoTextView'");
    target.certificateInfoTextView = (TextView) finder.castView(view, R.id.certificate_info_text_view, "field 'certificateInfoTextView'");
    view = (View) finder.findRequiredView(source, R.id.summary_text_view, "field 'summaryTextView'");
    target.summaryTextView = (TextView) finder.castView(view, R.id.summary_text_view, "field 'summaryTextView'");
    view = (View) finder.findRequiredView(source, R.id.restaurant_reference_text_view, "field 'restaurantReferenceTextView' and method 'onRestaurantReferenceClick'");
    target.restaurantReferenceTextView = (TextView) finder.castView(view, R.id.restaurant_reference_text_view, "field 'restaurantReferenceTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRestaurantReferenceClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.mail_address_text_view, "field 'mailAddressTextView'");
    target.mailAddressTextView = (TextView) finder.castView(view, R.id.mail_address_text_view, "field 'mailAddressTextView'");
  }

  /**
   * Drops only the holder's references to the views; the click listener set in inject stays on the
   * view.
   */
  @Override public void reset(T target) {
    target.sumValueTextView = null;
    target.certificateInfoTextView = null;
    target.summaryTextView = null;
    target.restaurantReferenceTextView = null;
    target.mailAddressTextView = null;
  }
}
