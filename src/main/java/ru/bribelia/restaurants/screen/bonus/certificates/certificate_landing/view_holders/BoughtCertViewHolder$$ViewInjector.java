/*
 * Binds the recycler view of a BoughtCertViewHolder by id on inject and nulls that field on reset;
 * if the layout lacks the view, findRequiredView fails instead of leaving the field null.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.certificate_landing.view_holders;

import android.view.View;

import butterknife.ButterKnife;

import ru.bribelia.restaurants.R;

public class BoughtCertViewHolder$$ViewInjector<T extends BoughtCertViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.certificates_recycler_view, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.certificates_recycler_view, "field 'recyclerView'");
    }

    @Override
    public void reset(T target) {
        target.recyclerView = null;
    }
}
