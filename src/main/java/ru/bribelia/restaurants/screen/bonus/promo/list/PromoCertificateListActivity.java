/*
 * Hosts the promo certificate list. It reads the integer "balance" extra from its intent, 0 when
 * absent, and passes it to a new list fragment through addFragmentIfAbsent.
 */
package ru.bribelia.restaurants.screen.bonus.promo.list;

import android.os.Bundle;

import ru.bribelia.restaurants.screen.base.FragmentContainerActivity;

public class PromoCertificateListActivity extends FragmentContainerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragmentIfAbsent(PromoCertificateListFragment.newInstance(getBalance()));
    }

    private int getBalance() {
        return getIntent().getIntExtra("balance", 0);
    }
}
