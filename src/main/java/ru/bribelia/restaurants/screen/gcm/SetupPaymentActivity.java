/*
 * Hosts the table-setup flow for a push. Depending on the intent's text extra, it shows either the
 * notification fragment with that text or the table-number fragment directly, both keyed by the
 * reserve id extra. Other fragments can swap in through setPushFragment. A new intent replaces the
 * stored one and rebuilds the fragment from its extras.
 */
package ru.bribelia.restaurants.screen.gcm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.base.FragmentContainerActivity;

public class SetupPaymentActivity extends FragmentContainerActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gcm_notification_activity_layout);
        getCurrentFragment();
    }

    private void getCurrentFragment() {
        Fragment pushFragment;
        String text = getIntent().getStringExtra("text");
        String reserveId = getIntent().getStringExtra("reserve_id");
        if(TextUtils.isEmpty(text)){ // without a text, ask for the table number
            pushFragment = SetupPaymentPushFragment.newInstance(reserveId);
        } else {
            pushFragment = SetupPaymentNotificationFragment.newInstance(text, reserveId);
        }
        replaceFragment(pushFragment, false);
    }

    public void setPushFragment(Fragment restaurantPushFragment) {
        replaceFragment(restaurantPushFragment, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed so getCurrentFragment reads the new intent's extras instead of the
        // ones that first started the activity.
        setIntent(intent);
        getCurrentFragment();
    }
}
