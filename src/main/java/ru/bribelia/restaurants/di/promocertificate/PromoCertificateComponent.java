/*
 * Declares the component that injects a BoughtPromoCertificateDetailFragment and the builder that
 * collects AppComponent2, a BoughtPromoCertificateView and a PromoCertificate. A caller sets all
 * three, calls build, then inject; the implementation's build throws an IllegalStateException if
 * any is unset.
 */
package ru.bribelia.restaurants.di.promocertificate;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCertificate;
import ru.bribelia.restaurants.screen.bonus.promo.BoughtPromoCertificateDetailFragment;
import ru.bribelia.restaurants.screen.bonus.promo.BoughtPromoCertificateView;

public interface PromoCertificateComponent {

    void inject(BoughtPromoCertificateDetailFragment fragment);

    interface PromoCertificateComponentBuilder {
        PromoCertificateComponentBuilder apiComponent(AppComponent2 apiComponent);
        PromoCertificateComponentBuilder detailModule(BoughtPromoCertificateView detailModule);
        PromoCertificateComponentBuilder promoCertificate(PromoCertificate promoCertificate);
        PromoCertificateComponent build();
    }

}
