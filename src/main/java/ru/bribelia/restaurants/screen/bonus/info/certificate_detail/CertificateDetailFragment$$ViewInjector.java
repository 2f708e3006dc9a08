/*
 * Binds CertificateDetailFragment's annotated view fields to its inflated layout and attaches its
 * click handlers; ButterKnife.inject in the fragment's onCreateView leads here. inject looks up
 * each id under the given root with findRequiredView, which fails if the id is absent, then casts
 * the view to the field's type. The copy-number and show-rules views get click listeners but are
 * not stored in any field. reset undoes the field assignments.
 */
package ru.bribelia.restaurants.screen.bonus.info.certificate_detail;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.bonus.certificates.CertView;

public class CertificateDetailFragment$$ViewInjector<T extends CertificateDetailFragment> implements ButterKnife.Injector<T> {
  /**
   * source is the root view handed to ButterKnife.inject, so every lookup is relative to the
   * certificate_detail layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.certificate_view, "field 'certView'");
    target.certView = finder.castView(view, R.id.certificate_view, "field 'certView'");
    view = finder.findRequiredView(source, R.id.additional_info_text_view, "field 'additionalInfoTextView'");
    target.additionalInfoTextView = finder.castView(view, R.id.additional_info_text_view, "field 'additionalInfoTextView'");
    view = finder.findRequiredView(source, R.id.gift_cert_additional_block_layout, "field 'giftCertAdditionalBlockLayout'");
    target.giftCertAdditionalBlockLayout = finder.castView(view, R.id.gift_cert_additional_block_layout, "field 'giftCertAdditionalBlockLayout'");
    view = finder.findRequiredView(source, R.id.restaurants_list_text_view, "field 'restaurantsListTextView'");
    target.restaurantsListTextView = finder.castView(view, R.id.restaurants_list_text_view, "field 'restaurantsListTextView'");
    view = finder.findRequiredView(source, R.id.status_text_view, "field 'statusTextView'");
    target.statusTextView = finder.castView(view, R.id.status_text_view, "field 'statusTextView'");
    // One lookup serves both the sendAsGiftButton field and its click handler, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.send_as_gift_button, "field 'sendAsGiftButton' and method 'onSendAsGiftClick'");
    target.sendAsGiftButton = finder.castView(view, R.id.send_as_gift_button, "field 'sendAsGiftButton'");
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls onSendAsGiftClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onSendAsGiftClick();
      }
    });
    view = finder.findRequiredView(source, R.id.certificate_detail_scroll_view, "field 'certificateDetailScrollView'");
    target.certificateDetailScrollView = finder.castView(view, R.id.certificate_detail_scroll_view, "field 'certificateDetailScrollView'");
    // This view has only a handler and no field, yet the lookup is still required and fails if the
    // layout lacks the id.
    view = finder.findRequiredView(source, R.id.copy_number_text_view, "method 'onCopyNumberClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onCopyNumberClick();
      }
    });
    view = finder.findRequiredView(source, R.id.show_rules_text_view, "method 'onShowRulesClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onShowRulesClick();
      }
    });
  }

  /**
   * Only the eight field references are cleared; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.certView = null;
    target.additionalInfoTextView = null;
    target.giftCertAdditionalBlockLayout = null;
    target.restaurantsListTextView = null;
    target.statusTextView = null;
    target.sendAsGiftButton = null;
    target.certificateDetailScrollView = null;
  }
}
