/*
 * Fills the three text fields of a CertificateExpiredViewHolder from its item view. inject looks
 * up each id in source, casts the found view to FontTextView and stores it, and reset nulls those
 * fields. The holder calls inject in its constructor, before bind reads any field.
 */
package ru.bribelia.restaurants.screen.bonus.certificates;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;
import ru.rambler.common.widgets.FontTextView;

public class CertificateExpiredViewHolder$$ViewInjector<T extends ru.bribelia.restaurants.screen.bonus.certificates.CertificateExpiredViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // A missing id or a view of another type stops injection with an error quoting the field
        // name.
        view = finder.findRequiredView(source, R.id.bonus_certificate_amount, "field 'certificateAmount'");
        target.certificateAmount = (FontTextView) finder.castView(view, R.id.bonus_certificate_amount, "field 'certificateAmount'");
        view = finder.findRequiredView(source, R.id.bonus_certificate_number, "field 'certificateNumber'");
        target.certificateNumber = (FontTextView) finder.castView(view, R.id.bonus_certificate_number, "field 'certificateNumber'");
        view = finder.findRequiredView(source, R.id.bonus_certificate_date_expired, "field 'certificateDateExpired'");
        target.certificateDateExpired = (FontTextView) finder.castView(view, R.id.bonus_certificate_date_expired, "field 'certificateDateExpired'");
    }

    /**
     * Clearing the fields drops the holder's references to the row's views.
     */
    @Override public void reset(T target) {
        target.certificateAmount = null;
        target.certificateNumber = null;
        target.certificateDateExpired = null;
    }
}
