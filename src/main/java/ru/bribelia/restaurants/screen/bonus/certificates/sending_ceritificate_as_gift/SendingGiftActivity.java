/*
 * Hosts the gift-sending screen: reads the launch Intent and adds one SendingGiftFragment, built
 * either for a certificate type with a bought count or for a single ready certificate.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.sending_ceritificate_as_gift;

import android.content.Intent;
import android.os.Bundle;

import ru.bribelia.restaurants.domain.certificates.gift_cert.GiftCertificateType;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.screen.base.FragmentContainerActivity;

public class SendingGiftActivity extends FragmentContainerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        GiftCertificateType giftCertificateType = intent.getParcelableExtra("GIFT_SERTIFICATE_TYPE");
        // A non-null type extra picks the type-and-count path, and the count falls back to 0 when
        // its extra is absent; otherwise the GIFT_CERTIFICATE extra is passed on, and it may
        // itself be null.
        SendingGiftFragment fragment = giftCertificateType != null
                ? SendingGiftFragment.newInstance(giftCertificateType,
                intent.getIntExtra("bought_cert_count", 0))
                : SendingGiftFragment.newInstance((PlainCertificate) intent.getParcelableExtra("GIFT_CERTIFICATE"));
        addFragmentIfAbsent(fragment);
    }
}
