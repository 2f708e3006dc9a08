/*
 * Hosts the history fragment, passing the launching intent's extras on as the fragment's arguments
 * and adding it through addFragmentIfAbsent.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.certificate_history;

import android.os.Bundle;

import ru.bribelia.restaurants.screen.base.FragmentContainerActivity;

public class CertificatesHistoryActivity extends FragmentContainerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       addFragmentIfAbsent(CertificatesHistoryFragment.newInstance(getIntent().getExtras()));
    }
}
