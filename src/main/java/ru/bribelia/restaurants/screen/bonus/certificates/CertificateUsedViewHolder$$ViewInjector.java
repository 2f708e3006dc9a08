/*
 * Fills the four text fields of a CertificateUsedViewHolder from its item view. inject finds each
 * id in source, casts the found view to FontTextView and stores it on the target, and reset nulls
 * all four. The used row layout must define every one of these ids, or injection fails in the
 * holder's constructor.
 */
package ru.bribelia.restaurants.screen.bonus.certificates;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;
import ru.rambler.common.widgets.FontTextView;

public class CertificateUsedViewHolder$$ViewInjector<T extends ru.bribelia.restaurants.screen.bonus.certificates.CertificateUsedViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A missing id or a view of another type stops injection with an error quoting the field
        // name.
        view = finder.findRequiredView(source, R.id.bonus_certificate_amount, "field 'certificateAmount'");
        target.certificateAmount = (FontTextView) finder.castView(view, R.id.bonus_certificate_amount, "field 'certificateAmount'");
        view = finder.findRequiredView(source, R.id.bonus_certificate_number, "field 'certificateNumber'");
        target.certificateNumber = (FontTextView) finder.castView(view, R.id.bonus_certificate_number, "field 'certificateNumber'");
        view = finder.findRequiredView(source, R.id.bonus_certificate_date_used, "field 'certificateDateUsed'");
        target.certificateDateUsed = (FontTextView) finder.castView(view, R.id.bonus_certificate_date_used, "field 'certificateDateUsed'");
        // The restaurant view is only stored here; its click listener is attached in the holder's
        // bind.
        view = finder.findRequiredView(source, R.id.bonus_certificate_restaurant, "field 'restaurant'");
        target.restaurant = (FontTextView) finder.castView(view, R.id.bonus_certificate_restaurant, "field 'restaurant'");
    }

    /**
     * Only the references are cleared; a click listener set by bind stays on the restaurant view.
     */
    @Override public void reset(T target) {
        target.certificateAmount = null;
        target.certificateNumber = null;
        target.certificateDateUsed = null;
        target.restaurant = null;
    }
}
