/*
 * Hosts the reservation fragment and builds it from the intent extras. Back presses go to the
 * fragment's presenter, so leaving the screen follows its finish-or-confirm rule.
 */
package ru.bribelia.restaurants.screen.reservation;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.base.BaseActivity;

public class ReservationActivity extends BaseActivity {

    private ReservationFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.restaurant);
        Intent data = getIntent();
        if (data != null) {
            if (data.hasExtra(ReservationFragment.ARG_URL)) {
                // After the activity is recreated, the fragment manager has already restored the
                // fragment. Looking it up by container id stops a second copy from being added.
                if (savedInstanceState != null)
                    fragment = (ReservationFragment) getSupportFragmentManager()
                            .findFragmentById(R.id.restaurant_frg);
                if (fragment == null) {
                    fragment = ReservationFragment.newInstance(
                            data.getStringExtra(ReservationFragment.ARG_URL),
                            data.getIntExtra(ReservationFragment.ARG_RESTAURANT_ID, 0),
                            data.getStringExtra(ReservationFragment.ARG_RESTAURANT_TITLE));
                    getSupportFragmentManager().beginTransaction().add(R.id.restaurant_frg,
                            fragment)
                            .commit();
                }
            } else {
                // Without a URL there is nothing to load, so the screen closes at once.
                finish();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning false lets the item reach the fragment, whose handler routes Home to the
        // presenter.
        return false;
    }

    @Override
    public void onBackPressed() {
        // The default back handling is never called; the presenter decides between closing and
        // asking for confirmation.
        if (fragment != null)
            fragment.presenter.handleBack();
    }
}
