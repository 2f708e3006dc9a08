/*
 * ButterKnife injector for the campaign detail fragment. inject finds four required views by id,
 * casts each to its field's type and stores it, and wires the get-certificate button to
 * onGetCertClick through a debouncing listener. If a view is missing, the Finder fails with the
 * given description. reset clears all four fields.
 */
package ru.bribelia.restaurants.screen.bonus.promo.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;

public class PromoCampaignDetailFragment$$ViewInjector<T extends PromoCampaignDetailFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.get_promo_cert_btn, "field 'getCertBtn' and method 'onGetCertClick'");
        target.getCertBtn = finder.castView(view, R.id.get_promo_cert_btn, "field 'getCertBtn'");
        // Rapid repeat taps are filtered, so one quick double tap normally starts one exchange.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGetCertClick();
            }
        });
        // The toolbar, icon and rules view are bound without click handlers.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.campaign_icon_image_view, "field 'campaignIconImageView'");
        target.campaignIconImageView = finder.castView(view, R.id.campaign_icon_image_view, "field 'campaignIconImageView'");
        view = finder.findRequiredView(source, R.id.promo_certificates_rules_view, "field 'promoCertificateRulesView'");
        target.promoCertificateRulesView = finder.castView(view, R.id.promo_certificates_rules_view, "field 'promoCertificateRulesView'");
    }

    @Override public void reset(T target) {
        target.getCertBtn = null;
        target.toolbar = null;
        target.campaignIconImageView = null;
        target.promoCertificateRulesView = null;
    }
}
