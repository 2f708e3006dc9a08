/*
 * Hosts the gift-certificate landing fragment in a fragment container and titles the action bar
 * with the gift certificates string once the base activity is created.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.certificate_landing;

import android.os.Bundle;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.base.FragmentContainerActivity;

public class CertLandingActivity extends FragmentContainerActivity {

    @Override
    protected void onCreate(Bundle _snapshot) {
        super.onCreate(_snapshot);

        addFragmentIfAbsent(CertificateLandingFragment.newInstance());
        getSupportActionBar().setTitle(getString(R.string.gift_certs));
    }
}
