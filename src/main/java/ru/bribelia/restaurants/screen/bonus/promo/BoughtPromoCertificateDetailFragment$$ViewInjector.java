/*
 * Binds the eight views of the certificate detail screen to the fragment's fields and routes
 * clicks on the use button to onUseButtonClicked. inject resolves each id in the source view and
 * casts it to the field's declared type. It throws if an id is missing or a view has the wrong
 * type. reset sets the same eight fields back to null.
 */
package ru.bribelia.restaurants.screen.bonus.promo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import ru.bribelia.restaurants.R;

public class BoughtPromoCertificateDetailFragment$$ViewInjector<T extends ru.bribelia.restaurants.screen.bonus.promo.BoughtPromoCertificateDetailFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.item_more_image_view, "field 'itemMoreImageView'");
        target.itemMoreImageView = finder.castView(view, R.id.item_more_image_view, "field 'itemMoreImageView'");
        // Field names here differ from the ids: promo_number_text_view fills
        // promoMiniNumberTextView, and so on for the next entries. The quoted description used in
        // error messages names the field, not the id.
        view = finder.findRequiredView(source, R.id.promo_number_text_view, "field 'promoMiniNumberTextView'");
        target.promoMiniNumberTextView = finder.castView(view, R.id.promo_number_text_view, "field 'promoMiniNumberTextView'");
        view = finder.findRequiredView(source, R.id.promo_info_text_view, "field 'promoMiniInfoTextView'");
        target.promoMiniInfoTextView = finder.castView(view, R.id.promo_info_text_view, "field 'promoMiniInfoTextView'");
        view = finder.findRequiredView(source, R.id.expiration_date_text_view, "field 'promoMiniExpirationDateTextView'");
        target.promoMiniExpirationDateTextView = finder.castView(view, R.id.expiration_date_text_view, "field 'promoMiniExpirationDateTextView'");
        view = finder.findRequiredView(source, R.id.promo_icon_image_view, "field 'promoMiniIconImageView'");
        target.promoMiniIconImageView = finder.castView(view, R.id.promo_icon_image_view, "field 'promoMiniIconImageView'");
        // mini_certificate_include must resolve to a ConstraintLayout, since castView casts to the
        // field's type.
        view = finder.findRequiredView(source, R.id.mini_certificate_include, "field 'miniCertificateLayout'");
        target.miniCertificateLayout = finder.castView(view, R.id.mini_certificate_include, "field 'miniCertificateLayout'");
        view = finder.findRequiredView(source, R.id.promo_certificates_rules_view, "field 'promoCertificateRulesView'");
        target.promoCertificateRulesView = finder.castView(view, R.id.promo_certificates_rules_view, "field 'promoCertificateRulesView'");
        // use_button is only wired to a method and not kept in a field, so reset has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.use_button, "method 'onUseButtonClicked'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View clickedView
                    ) {
                        target.onUseButtonClicked();
                    }
                });
    }
    /**
     * Clears only the fields; the click listener set on use_button stays attached to that view.
     */
    @Override public void reset(T target) {
        target.toolbar = null;
        target.itemMoreImageView = null;
        target.promoMiniNumberTextView = null;
        target.promoMiniInfoTextView = null;
        target.promoMiniExpirationDateTextView = null;
        target.promoMiniIconImageView = null;
        target.miniCertificateLayout = null;
        target.promoCertificateRulesView = null;
    }
}
