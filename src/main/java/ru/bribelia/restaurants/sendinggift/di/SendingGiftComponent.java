/*
 * Declares the injector and builder for the gift-sending screen. The builder takes a
 * StorageComponent, an AppComponent2, the SendingGiftView, a certificate, an amount and a
 * certificate type; the implementation requires the two components, the view and the amount, while
 * certificate and type may stay null.
 */
package ru.bribelia.restaurants.sendinggift.di;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.domain.certificates.gift_cert.GiftCertificateType;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.screen.bonus.certificates.sending_ceritificate_as_gift.SendingGiftFragment;
import ru.bribelia.restaurants.screen.bonus.certificates.sending_ceritificate_as_gift.SendingGiftView;

public interface SendingGiftComponent {

    void inject(SendingGiftFragment fragment);

    interface Builder {
        Builder setSessionModule(StorageComponent storageComponent);
        Builder setAppModule(AppComponent2 appModule);
        Builder setSendingGiftModule(SendingGiftView sendingGiftView);
        Builder setCertificate(PlainCertificate certificate);
        Builder setAmount(Integer amount);
        Builder setType(GiftCertificateType certificateType);
        SendingGiftComponent build();
    }
}
