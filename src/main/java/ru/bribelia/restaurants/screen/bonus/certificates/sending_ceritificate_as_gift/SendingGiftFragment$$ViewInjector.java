/*
 * Binds the gift-sending layout to a SendingGiftFragment. inject looks up each view by its
 * resource ID in the given source, casts it to the field's type and stores it on the fragment,
 * then attaches the send button's click handler; reset clears those same fields. The fields it
 * writes are package-private on the fragment, so both types must stay in one package.
 * ButterKnife.inject, called in the fragment's onCreateView, runs this pass.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.sending_ceritificate_as_gift;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.widget.FontEditText;
import ru.rambler.common.widgets.FontButton;
import ru.rambler.common.widgets.FontTextView;

public class SendingGiftFragment$$ViewInjector<T extends SendingGiftFragment> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView throws an exception naming the field when the ID is not in the view tree,
     * and castView throws when the view has a different class, so a layout change shows up here
     * instead of as a null field later.
     */
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        target.certificateGiftLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.certificate_gift_layout, "field 'certificateGiftLayout'"), R.id.certificate_gift_layout, "field 'certificateGiftLayout'");
        target.certificateNominalTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.certificate_nominal_text_view, "field 'certificateNominalTextView'"), R.id.certificate_nominal_text_view, "field 'certificateNominalTextView'");
        target.giftCertificateNumberTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.gift_certificate_number_text_view, "field 'giftCertificateNumberTextView'"), R.id.gift_certificate_number_text_view, "field 'giftCertificateNumberTextView'");
        target.emailET = (FontEditText) finder.castView((View) finder.findRequiredView(source, R.id.email_edit_text, "field 'emailET'"), R.id.email_edit_text, "field 'emailET'");
        target.nameET = (FontEditText) finder.castView((View) finder.findRequiredView(source, R.id.name_edit_text, "field 'nameET'"), R.id.name_edit_text, "field 'nameET'");
        // The send button is fetched once into a local because the same view is both stored in a
        // field and given the click listener; the description string names both uses for error
        // messages.
        view = (View) finder.findRequiredView(source, R.id.send_certificate_button, "field 'sendCertButton' and method 'onClick'");
        target.sendCertButton = (FontButton) finder.castView(view, R.id.send_certificate_button, "field 'sendCertButton'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap does not start two sends through the fragment's onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(View v) {
            target.onClick();
          }
        });
        target.massageET = (FontEditText) finder.castView((View) finder.findRequiredView(source, R.id.message_edit_text, "field 'massageET'"), R.id.message_edit_text, "field 'massageET'");
        target.emailLayout = (TextInputLayout) finder.castView((View) finder.findRequiredView(source, R.id.email_text_input_layout, "field 'emailLayout'"), R.id.email_text_input_layout, "field 'emailLayout'");
        target.scrollView = (ScrollView) finder.castView((View) finder.findRequiredView(source, R.id.cgv_scroll_view, "field 'scrollView'"), R.id.cgv_scroll_view, "field 'scrollView'");
        target.certValidForTV = (FontTextView) finder.castView((View) finder.findRequiredView(source, R.id.certificate_duration_text_view, "field 'certValidForTV'"), R.id.certificate_duration_text_view, "field 'certValidForTV'");
  }

  /**
   * Sets back to null the same eleven fields that inject fills, so the fragment holds no views
   * once reset runs; code that reads these fields afterward gets null.
   */
  @Override public void reset(T target) {
    target.toolbar = null;
    target.certificateGiftLayout = null;
    target.certificateNominalTextView = null;
    target.giftCertificateNumberTextView = null;
    target.emailET = null;
    target.nameET = null;
    target.sendCertButton = null;
    target.massageET = null;
    target.emailLayout = null;
    target.scrollView = null;
    target.certValidForTV = null;
  }
}
