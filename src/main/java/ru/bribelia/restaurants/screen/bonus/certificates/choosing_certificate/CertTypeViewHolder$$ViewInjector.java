/*
 * Binds the nominal and duration text views of a CertTypeViewHolder by id, casting each to its
 * field's type, and nulls both on reset so the holder drops its view references.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.choosing_certificate;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class CertTypeViewHolder$$ViewInjector<T extends CertTypeViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cert_nominal_tv, "field 'nominalTV'");
        target.nominalTV = finder.castView(view, R.id.cert_nominal_tv, "field 'nominalTV'");
        view = finder.findRequiredView(source, R.id.cert_duration, "field 'durationTV'");
        target.durationTV = finder.castView(view, R.id.cert_duration, "field 'durationTV'");
    }

    @Override
    public void reset(T target) {
        target.nominalTV = null;
        target.durationTV = null;
    }
}
