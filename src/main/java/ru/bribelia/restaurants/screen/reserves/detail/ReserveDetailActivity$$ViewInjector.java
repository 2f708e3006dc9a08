/*
 * Binds the views of ReserveDetailActivity for ButterKnife. inject looks up each required view by
 * id in source, casts it to the type of its field and stores it. It also wires debounced click
 * handlers for the restaurant-details row and the payment container. reset nulls the same fields
 * that inject sets.
 */
package ru.bribelia.restaurants.screen.reserves.detail;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;
import ru.rambler.common.widgets.FontButton;

public class ReserveDetailActivity$$ViewInjector<T extends ReserveDetailActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field in that error. castView fails when the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.activity_reserve_detail_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.activity_reserve_detail_toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.activity_reserve_detail_time, "field 'timeView'");
    target.timeView = finder.castView(view, R.id.activity_reserve_detail_time, "field 'timeView'");
    view = finder.findRequiredView(source, R.id.activity_reserve_detail_date, "field 'dateView'");
    target.dateView = finder.castView(view, R.id.activity_reserve_detail_date, "field 'dateView'");
    view = finder.findRequiredView(source, R.id.activity_reserve_detail_guest, "field 'visitors'");
    target.visitors = finder.castView(view, R.id.activity_reserve_detail_guest, "field 'visitors'");
    view = finder.findRequiredView(source, R.id.activity_reserve_detail_wish_title, "field 'wishTitle'");
    target.wishTitle = finder.castView(view, R.id.activity_reserve_detail_wish_title, "field 'wishTitle'");
    view = finder.findRequiredView(source, R.id.activity_reserve_detail_wish, "field 'wish'");
    target.wish = finder.castView(view, R.id.activity_reserve_detail_wish, "field 'wish'");
    view = finder.findRequiredView(source, R.id.activity_reserve_detail_cancel, "field 'actionButton'");
    target.actionButton = finder.castView(view, R.id.activity_reserve_detail_cancel, "field 'actionButton'");
    // This one lookup serves both the field and the click method, so the description string names
    // both.
    view = finder.findRequiredView(source, R.id.activity_reserve_detail_open, "field 'openRestDetailLayout' and method 'onReserveDetailOpenClick'");
    target.openRestDetailLayout = finder.castView(view, R.id.activity_reserve_detail_open, "field 'openRestDetailLayout'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // calls onReserveDetailOpenClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onReserveDetailOpenClick();
        }
      });
    view = finder.findRequiredView(source, R.id.tech_support_text_view, "field 'techSupportTextView'");
    target.techSupportTextView = finder.castView(view, R.id.tech_support_text_view, "field 'techSupportTextView'");
    // No listener is set on the taxi row here. The activity attaches one in
    // showReservationWithPaidState.
    view = finder.findRequiredView(source, R.id.call_yandex_taxi_btn, "field 'callYandexTaxi'");
    target.callYandexTaxi = finder.castView(view, R.id.call_yandex_taxi_btn, "field 'callYandexTaxi'");
    view = finder.findRequiredView(source, R.id.ard_payment_available_container, "field 'paymentAvailableContainer' and method 'paymentAvailableClick'");
    target.paymentAvailableContainer = finder.castView(view, R.id.ard_payment_available_container, "field 'paymentAvailableContainer'");
    // Here too, rapid repeat taps reach paymentAvailableClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.paymentAvailableClick();
        }
      });
    // The field keeps its declared LinearLayout type. The cast fails if the layout holds another
    // view type under this id.
    view = finder.findRequiredView(source, R.id.support_phone_number_layout, "field 'supportPhoneNumberTextView'");
    target.supportPhoneNumberTextView = finder.castView(view, R.id.support_phone_number_layout, "field 'supportPhoneNumberTextView'");
    view = finder.findRequiredView(source, R.id.support_mail_layout, "field 'supportMailTextView'");
    target.supportMailTextView = finder.castView(view, R.id.support_mail_layout, "field 'supportMailTextView'");
  }

  /**
   * Clears every field that inject sets, so the target stops holding the views. Listeners already
   * attached to those views stay on them.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.timeView = null;
    target.dateView = null;
    target.visitors = null;
    target.wishTitle = null;
    target.wish = null;
    target.actionButton = null;
    target.openRestDetailLayout = null;
    target.techSupportTextView = null;
    target.callYandexTaxi = null;
    target.paymentAvailableContainer = null;
    target.supportPhoneNumberTextView = null;
    target.supportMailTextView = null;
  }
}
