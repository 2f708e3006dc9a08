/*
 * Hosts the detail screen for a purchased promo certificate: it reads the certificate from the
 * "promo_certificate" extra and hands it to the detail fragment.
 */
package ru.bribelia.restaurants.screen.bonus.promo;

import android.os.Bundle;

import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCertificate;
import ru.bribelia.restaurants.screen.base.FragmentContainerActivity;

public class BoughtPromoCertificateDetailActivity extends FragmentContainerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PromoCertificate promoCertificate = getIntent().getParcelableExtra("promo_certificate");
        // If the extra is missing, getParcelableExtra returns null and the fragment receives null
        // in its arguments.
        addFragmentIfAbsent(BoughtPromoCertificateDetailFragment.newInstance(promoCertificate));
    }
}
