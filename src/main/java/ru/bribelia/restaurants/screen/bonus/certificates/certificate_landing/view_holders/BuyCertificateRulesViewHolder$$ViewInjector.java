/*
 * Attaches click handlers to the more-about-certificates link and to the get-certificate button of
 * a BuyCertificateRulesViewHolder, each wrapped to debounce rapid repeat taps. A view missing from
 * the layout makes the lookup fail.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.certificate_landing.view_holders;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;

public class BuyCertificateRulesViewHolder$$ViewInjector<T extends BuyCertificateRulesViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.more_about_certs_text_view, "method 'onClickMoreAboutCertificates'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickMoreAboutCertificates();
            }
        });
        // The local variable is reused for the second lookup; the first view already holds its
        // listener, so reassigning the variable does not detach it.
        view = finder.findRequiredView(source, R.id.get_certificate_button, "method 'onClickChooseCertificateButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickChooseCertificateButton();
            }
        });
    }

    @Override
    public void reset(T target) {
    }
}
