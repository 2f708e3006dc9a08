/*
 * Wires the read-the-rules link of a BuyAndGetCertificateRulesViewHolder to its click handler;
 * findRequiredView fails when the layout lacks that view.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.certificate_landing.view_holders;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;

public class BuyAndGetCertificateRulesViewHolder$$ViewInjector<T extends BuyAndGetCertificateRulesViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.read_the_rules_text_view, "method 'onReadTheRulesTextViewClick'");
        // The debouncing wrapper drops taps that arrive in quick succession, so the handler runs
        // once per burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onReadTheRulesTextViewClick();
            }
        });
    }

    @Override
    public void reset(T target) {
    }
}
