/*
 * Drives a gift certificate payment page in a WebView. showPaymentPage loads the URL given at
 * construction, and shouldOverrideUrlLoading and onPageLoaded inspect later URLs to close the
 * activity, open the purchase success screen or hide the action bar.
 */
package ru.bribelia.restaurants.screen.payture;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import ru.bribelia.restaurants.ActivityNavigator;
import ru.bribelia.restaurants.domain.certificates.gift_cert.GiftCertificateType;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.bonus.info.BonusInfoPresenter;

class CertificatePaymentPresenter extends BasePresenter<CertificatePaymentView> {

    private final CertificatePaymentView view;
    private final ActivityNavigator giftCertificateInteractor;
    private final String url;
    private final GiftCertificateType certificateType;
    private final int certificateId;

    CertificatePaymentPresenter(CertificatePaymentView view,
                                ActivityNavigator giftCertificateInteractor,
                                String url,
                                GiftCertificateType certificateType,
                                int certificateId) {
        this.view = view;
        this.giftCertificateInteractor = giftCertificateInteractor;
        this.url = url;
        this.certificateType = certificateType;
        this.certificateId = certificateId;
    }

    /**
     * Returns true when the URL is handled here and false to let the WebView load it. The
     * parameters view and url shadow the fields, hence this.view. The success=False test runs
     * first, so a URL holding both markers only finishes the activity.
     */
    boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The payment result is reported through the redirect URL
        if (url.contains("success=False")) {
            this.view.getActivity().finish();
            return true;
        } else if (url.contains("/rests/gift-certificate/complete/")) {
            completeCertificate();
            return true;
        }
        return false;
    }

    /**
     * Opens the success screen with the type and id fixed at construction before finishing, and
     * sets BonusInfoPresenter.PURCHASE_REQUEST_CODE as the result code.
     */
    private void completeCertificate() {
        giftCertificateInteractor.openPurchaseSuccess(view.getActivity(), certificateType, certificateId);
        view.getActivity().setResult(BonusInfoPresenter.PURCHASE_REQUEST_CODE);
        view.getActivity().finish();
    }

    public void showPaymentPage() {
        view.loadUrl(url);
    }

    void onPageLoaded(String url) {
        if (url.contains("/vwapi/PaySubmit")) {
            FragmentActivity activity = view.getActivity();
            if (isActivityReady(activity)) {
                ((android.support.v7.app.AppCompatActivity) activity).getSupportActionBar().hide();
            }
        }
    }

    /**
     * The cast requires an AppCompatActivity; a missing action bar counts as not ready, so hiding
     * is skipped.
     */
    private boolean isActivityReady(Activity activity) {
        return activity != null && ((android.support.v7.app.AppCompatActivity) activity).getSupportActionBar() != null;
    }
}
