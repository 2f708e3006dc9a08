/*
 * Connects a CertView to the children of its inflated layout. inject looks up each id in source,
 * casts the found view to the field's type and stores it on the target. It also hooks the more
 * area and the mail button to the target's click handlers. inject has to run before any of these
 * fields is read, which CertView ensures by calling it straight after inflation. reset nulls the
 * same seven fields.
 */
package ru.bribelia.restaurants.screen.bonus.certificates;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;
import ru.rambler.common.widgets.FontButton;

public class CertView$$ViewInjector<T extends ru.bribelia.restaurants.screen.bonus.certificates.CertView> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView stops with an error quoting the description string if the id is absent,
        // and castView does the same when the view has another type. A layout missing any of these
        // ids therefore fails here rather than later with a null field.
        view = finder.findRequiredView(source, R.id.certificate_sum_text_view, "field 'certificateSumTextView'");
        target.certificateSumTextView = (TextView) finder.castView(view, R.id.certificate_sum_text_view, "field 'certificateSumTextView'");
        view = finder.findRequiredView(source, R.id.certificate_number_text_view, "field 'certificateNumberTextView'");
        target.certificateNumberTextView = (TextView) finder.castView(view, R.id.certificate_number_text_view, "field 'certificateNumberTextView'");
        view = finder.findRequiredView(source, R.id.certificate_expiration_date_text_view, "field 'certificateExpirationDateTextView'");
        target.certificateExpirationDateTextView = (TextView) finder.castView(view, R.id.certificate_expiration_date_text_view, "field 'certificateExpirationDateTextView'");
        view = finder.findRequiredView(source, R.id.item_more, "field 'itemMoreView' and method 'onShowMoreClicked'");
        target.itemMoreView = (FrameLayout) finder.castView(view, R.id.item_more, "field 'itemMoreView'");
        // The debouncing listener drops taps that arrive before the previous click has been
        // handled, so a quick double tap calls the handler once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View clicked) {
                    // The tapped view is forwarded because onShowMoreClicked anchors its popup
                    // menu to it.
                    target.onShowMoreClicked(clicked);
                }
            });
        view = finder.findRequiredView(source, R.id.image, "field 'moreImage'");
        target.moreImage = (ImageView) finder.castView(view, R.id.image, "field 'moreImage'");
        view = finder.findRequiredView(source, R.id.mail_button, "field 'mailButton' and method 'onMailBtnCLick'");
        target.mailButton = (FontButton) finder.castView(view, R.id.mail_button, "field 'mailButton'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View clicked) {
                    target.onMailBtnCLick();
                }
            });
        view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
        // The divider is stored as a plain View, so no cast is needed.
        target.divider = view;
    }

    /**
     * Only the field references are cleared; the click listeners set in inject stay on the views.
     */
    @Override public void reset(T target) {
        target.certificateSumTextView = null;
        target.certificateNumberTextView = null;
        target.certificateExpirationDateTextView = null;
        target.itemMoreView = null;
        target.moreImage = null;
        target.mailButton = null;
        target.divider = null;
    }
}
