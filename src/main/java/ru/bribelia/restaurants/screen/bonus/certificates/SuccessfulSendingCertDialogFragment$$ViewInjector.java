/*
 * Connects the dialog's email text view and its two buttons to the dialog's fields by id, and
 * wires each button to a click method. inject looks each view up with findRequiredView and casts
 * it to the field's type with castView. For the send and done buttons it also sets a
 * DebouncingOnClickListener that calls onClick or onDoneClick on the target. reset sets the same
 * three fields back to null, so the target no longer holds these views.
 */
package ru.bribelia.restaurants.screen.bonus.certificates;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;
import ru.rambler.common.widgets.FontButton;

public class SuccessfulSendingCertDialogFragment$$ViewInjector<T extends SuccessfulSendingCertDialogFragment> implements ButterKnife.Injector<T> {
  /**
   * target is final so that the anonymous click listeners can capture it.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.email_tv, "field 'emailTv'");
    target.emailTv = (TextView) finder.castView(view, R.id.email_tv, "field 'emailTv'");
    view = (View) finder.findRequiredView(source, R.id.send_certificate_button, "field 'sendCertBtn' and method 'onClick'");
    target.sendCertBtn = (FontButton) finder.castView(view, R.id.send_certificate_button, "field 'sendCertBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.done_btn, "field 'doneBtn' and method 'onDoneClick'");
    target.doneBtn = (FontButton) finder.castView(view, R.id.done_btn, "field 'doneBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDoneClick();
      }
    });
  }

  @Override public void reset(T target) {
    target.emailTv = null;
    target.sendCertBtn = null;
    target.doneBtn = null;
  }
}
