package ru.bribelia.restaurants.screen.payture;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.screen.base.BaseActivity;

/**
 * Hosts the Payture web payment. With "current_order_info" (Navigator.openPayture, request code
 * 108) it pays a restaurant bill; with "URL", "GIFT_SERTIFICATE_TYPE" and "bought_cert_count"
 * (ActivityNavigator.openPayment, request code 55) it buys gift certificates. The intent extras
 * become the fragment's arguments.
 */
public class PayturePaymentActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payture_payment_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.payture_toolbar);
        toolbar.setTitle(R.string.payture_payment_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (savedInstanceState == null) {
            Intent intent = getIntent();
            Fragment fragment;
            if (intent.hasExtra("current_order_info")) {
                fragment = PayturePaymentFragment.newInstance(intent.getExtras());
            } else {
                fragment = CertificatePaymentPaytureFragment.newInstance(intent.getExtras());
            }
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.payture_container, fragment)
                    .commit();
        }
    }

    /**
     * Screens opened by the presenters through Navigator are started from this activity, so their
     * results arrive here and are handed to the fragment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.payture_container);
        if (fragment != null && (requestCode & 0xffff0000) == 0) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
