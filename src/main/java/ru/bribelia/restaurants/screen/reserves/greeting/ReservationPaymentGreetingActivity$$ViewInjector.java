/*
 * Binds ReservationPaymentGreetingActivity's view fields. inject looks up five views by id in the
 * given source, each one required, casts each to its field's type and assigns it. reset sets the
 * same five fields back to null. The ids and field names here must stay in step with the
 * activity's annotated fields.
 */
package ru.bribelia.restaurants.screen.reserves.greeting;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class ReservationPaymentGreetingActivity$$ViewInjector<T extends ReservationPaymentGreetingActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing, so every id
    // here must exist in the activity's layout.
    view = (View) finder.findRequiredView(source, R.id.payment_greeting_pager, "field 'greetingViewPager'");
    // castView converts the found view to the field's declared type; this one becomes the parallax
    // pager.
    target.greetingViewPager = finder.castView(view, R.id.payment_greeting_pager, "field 'greetingViewPager'");
    view = (View) finder.findRequiredView(source, R.id.greeting_cancel_button1, "field 'cancelButton'");
    target.cancelButton = finder.castView(view, R.id.greeting_cancel_button1, "field 'cancelButton'");
    view = (View) finder.findRequiredView(source, R.id.dots_layout, "field 'dotsLayout'");
    target.dotsLayout = finder.castView(view, R.id.dots_layout, "field 'dotsLayout'");
    view = (View) finder.findRequiredView(source, R.id.page_indicator_1, "field 'pageIndicator1'");
    target.pageIndicator1 = finder.castView(view, R.id.page_indicator_1, "field 'pageIndicator1'");
    view = (View) finder.findRequiredView(source, R.id.page_indicator_2, "field 'pageIndicator2'");
    target.pageIndicator2 = finder.castView(view, R.id.page_indicator_2, "field 'pageIndicator2'");
  }

  /**
   * Clearing the fields drops the activity's references to the bound views.
   */
  @Override public void reset(T target) {
    target.greetingViewPager = null;
    target.cancelButton = null;
    target.dotsLayout = null;
    target.pageIndicator1 = null;
    target.pageIndicator2 = null;
  }
}
