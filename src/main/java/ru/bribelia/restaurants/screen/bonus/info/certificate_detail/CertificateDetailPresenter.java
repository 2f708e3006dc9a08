/*
 * Holds the certificate being shown and turns view events into navigation. onCreate pushes that
 * certificate to the view in three steps: the card, the type-specific block and the send status.
 * The other methods open screens through navigator or searchRouter. openBonusSearch first loads
 * the bonus search tag asynchronously from SearchStorage. onActivityResult passes a successful
 * send back up by setting the host's result and finishing it.
 */
package ru.bribelia.restaurants.screen.bonus.info.certificate_detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

import ru.bribelia.restaurants.ActivityNavigator;
import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.domain.search.SearchTag;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.bonus.info.BonusInfoPresenter;
import ru.bribelia.restaurants.storage.search.SearchStorage;
import ru.bribelia.restaurants.utils.AppUtils;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

class CertificateDetailPresenter extends BasePresenter<CertificateDetailView> {

    private final CertificateDetailView view;
    private final ActivityNavigator navigator;
    private final SearchStorage searchStorage;
    private final Navigator searchRouter;
    /**
     * Supplied once through the constructor by the component; every method here reads this same
     * instance.
     */
    private PlainCertificate certificate;

    CertificateDetailPresenter(CertificateDetailView view, ActivityNavigator navigator,
                               SearchStorage searchStorage, Navigator searchRouter, PlainCertificate certificate) {
        this.view = view;
        this.navigator = navigator;
        this.searchStorage = searchStorage;
        this.searchRouter = searchRouter;
        this.certificate = certificate;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        view.showCertificate(certificate);
        view.showCertificateType(certificate);
        view.showCertificateStatus(certificate);
    }

    void openSendGift(FragmentActivity fragment) {
        navigator.openSendGift(fragment, certificate);
    }

    /**
     * Opens a fixed rules document address through the navigator rather than a screen of the app.
     */
    void openRules(FragmentActivity fragment) {
        String url = "https://www.dining.example/rests/gift_certificate/gift_certificate_rules.pdf";
        navigator.openUrl(fragment, url);
    }

    void openGiftCertificateRestaurants(Activity activity) {
        navigator.openGiftCertificateRestaurants(activity);
    }

    /**
     * Loading is switched on before the request. On success it is switched off and search opens
     * filtered by the returned tag. On failure the error dialog appears and the error is reported;
     * the dialog's positive button calls this method again.
     */
    void openBonusSearch(final Activity activity) {
        this.view.setLoading(true);

        subscribeSingle(searchStorage.getBonusTag(), new SubscriberCallback<SearchTag>(this) {
            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                view.showErrorDialog();
                reportError(this, throwable);
            }

            @Override
            public void onSuccess(SearchTag searchTag) {
                view.setLoading(false);
                searchRouter.openSearchWithTag(activity, searchTag);
            }
        });
    }

    /**
     * The certificate's code goes to the clipboard under the bonus_info_label text, using the host
     * activity from the view rather than the passed context.
     */
    void copyCertificateNumber(Context context) {
        AppUtils.copyToClipboard(view.getHostActivity(), context.getString(R.string.bonus_info_label), certificate.getCode());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the pair of request code 11 and result SEND_REQUEST_CODE triggers this. The host
        // then returns that same code to its own caller and finishes.
        if (requestCode == 11 && resultCode == BonusInfoPresenter.SEND_REQUEST_CODE.intValue()) {
            view.getHostActivity().setResult(BonusInfoPresenter.SEND_REQUEST_CODE.intValue());
            view.getHostActivity().finish();
        }
    }


}
