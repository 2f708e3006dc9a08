/*
 * Hosts the purchase-congratulation screen: reads the certificate type and bought count from its
 * launch Intent and hands them to a single SuccessfulPurchaseFragment.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.successful_purchase_congrats;

import android.content.Intent;
import android.os.Bundle;

import ru.bribelia.restaurants.domain.certificates.gift_cert.GiftCertificateType;
import ru.bribelia.restaurants.screen.base.FragmentContainerActivity;

public class SuccessfulPurchaseActivity extends FragmentContainerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // A missing "bought_cert_count" extra yields 0. Both keys match the ones newInstance
        // stores as fragment arguments.
        addFragmentIfAbsent(SuccessfulPurchaseFragment.newInstance(
                intent.<GiftCertificateType>getParcelableExtra("GIFT_SERTIFICATE_TYPE"),
                intent.getIntExtra("bought_cert_count", 0)));
    }

}
