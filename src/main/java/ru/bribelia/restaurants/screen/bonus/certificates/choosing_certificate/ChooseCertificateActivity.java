/*
 * Screen that hosts ChooseCertificateFragment, handing a fresh instance to addFragmentIfAbsent on
 * every onCreate after base setup.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.choosing_certificate;

import android.os.Bundle;

import ru.bribelia.restaurants.screen.base.FragmentContainerActivity;

public class ChooseCertificateActivity extends FragmentContainerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragmentIfAbsent(ChooseCertificateFragment.newInstance());
    }


}
