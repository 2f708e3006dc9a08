/*
 * Binds two click targets in the fragment's inflated layout to its handlers: the send-certificate
 * button calls onClickSendingCertificateButton, and the done text view calls
 * onClickDoneSuccessfulPerchase, which also receives the clicked view.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.successful_purchase_congrats;

import android.view.View;

import butterknife.ButterKnife;

public class SuccessfulPurchaseFragment$$ViewInjector<T extends ru.bribelia.restaurants.screen.bonus.certificates.successful_purchase_congrats.SuccessfulPurchaseFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, ru.bribelia.restaurants.R.id.send_certificate_button, "method 'onClickSendingCertificateButton'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap runs the handler once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onClickSendingCertificateButton();
      }
    });
    view = finder.findRequiredView(source, ru.bribelia.restaurants.R.id.done_text_view, "method 'onClickDoneSuccessfulPerchase'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clickedView
      ) {
        target.onClickDoneSuccessfulPerchase(clickedView);
      }
    });
  }

  /**
   * Nothing is cleared here because only listeners were bound, not fields.
   */
  @Override public void reset(T target) {
  }
}
