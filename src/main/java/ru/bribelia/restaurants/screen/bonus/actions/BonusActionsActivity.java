/*
 * Screen that hosts the bonus actions list: after the base setup, onCreate adds a new
 * BonusActionsFragment through addFragmentIfAbsent.
 */
package ru.bribelia.restaurants.screen.bonus.actions;

import android.os.Bundle;

import ru.bribelia.restaurants.screen.base.FragmentContainerActivity;

public class BonusActionsActivity extends FragmentContainerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addFragmentIfAbsent(BonusActionsFragment.newInstance());
    }
}
