/*
 * Hosts a CertificateDetailFragment built from the "certificate" parcelable extra of the launching
 * intent. When a child activity returns result code 106, it sets its own result to
 * BonusInfoPresenter.SEND_REQUEST_CODE and finishes, so that code travels one more screen back to
 * whoever opened this one.
 */
package ru.bribelia.restaurants.screen.bonus.info.certificate_detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.screen.base.FragmentContainerActivity;
import ru.bribelia.restaurants.screen.bonus.info.BonusInfoPresenter;

public class CertificateDetailActivity extends FragmentContainerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CertificateDetailFragment fragment = CertificateDetailFragment.newInstance(getIntent().<PlainCertificate>getParcelableExtra("certificate"));
        addFragmentIfAbsent(fragment);
    }

    /**
     * Returning false without calling super lets the menu event fall through to the hosted
     * fragment, whose onOptionsItemSelected handles the up arrow.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 106) {
            setResult(BonusInfoPresenter.SEND_REQUEST_CODE.intValue());
            finish();
        }
    }
}
