/*
 * Declares the certificate payment component. Its builder gathers an amount, a description, an
 * AppComponent2, a gift certificate type and the payment view, and inject fills a
 * CertificatePaymentPaytureFragment.
 */
package ru.bribelia.restaurants.di.payture;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.domain.certificates.gift_cert.GiftCertificateType;
import ru.bribelia.restaurants.screen.payture.CertificatePaymentPaytureFragment;
import ru.bribelia.restaurants.screen.payture.CertificatePaymentView;

public interface CertificatePaymentComponent {
    void inject(CertificatePaymentPaytureFragment fragment);

    interface Builder {
        /**
         * Takes a primitive int, so the amount itself can never be null.
         */
        Builder setAmount(int amount);
        Builder setDescription(String description);
        Builder setCoreModule(AppComponent2 coreModule);
        Builder setCertificateType(GiftCertificateType type);
        Builder setPaymentModule(CertificatePaymentView paymentView);
        CertificatePaymentComponent build();
    }
}
