/*
 * Hosts the payment-available screen. On creation it sets the notification layout, makes the
 * status bar transparent and shows a PaymentAvailablePushFragment built from three intent extras.
 */
package ru.bribelia.restaurants.screen.gcm;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.base.FragmentContainerActivity;

public class PaymentAvailableActivity extends FragmentContainerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gcm_notification_activity_layout);
        setStatusBarColor(android.R.color.transparent);
        getCurrentFragment();
    }

    private void getCurrentFragment() {
        // The extra keys are the same strings the fragment's newInstance uses as argument keys, so
        // title, text and reserve id pass through unchanged. An extra that is missing arrives as
        // null.
        Fragment paymentFragment = PaymentAvailablePushFragment.newInstance(getIntent().getStringExtra("payment_push_fragment_title"),
                getIntent().getStringExtra("payment_push_fragment_text"),
                getIntent().getStringExtra("payment_push_fragment_reserve_id"));
        replaceFragment(paymentFragment, false);
    }
}
