/*
 * Loads the user's gift certificates and shows them through the landing view. It also routes
 * navigation requests from the fragment and reacts to activity results. onCreate decides whether
 * to call the repository, based on the stored user info. Certificates that arrive are copied into
 * loadedCertificates and into a new list for the view. Later activity results either rerun
 * onCreate or are passed, together with those certificates, to a YourCertificatesPresenter created
 * during onCreate.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.certificate_landing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.bribelia.restaurants.ActivityNavigator;
import ru.bribelia.restaurants.domain.certificates.BaseCertificate;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.bonus.info.BonusInfoDataSource;
import ru.bribelia.restaurants.screen.bonus.info.BonusInfoPresenter;
import ru.bribelia.restaurants.screen.bonus.info.YourCertificatesPresenter;
import ru.bribelia.restaurants.storage.user.UserStorage;
import ru.bribelia.restaurants.utils.AppUtils;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

public class CertificateLandingPresenter extends BasePresenter<CertificateLandingView> {

    /**
     * Replaced on every onCreate, so it is null until the first onCreate runs.
     */
    YourCertificatesPresenter certificatesPresenter;

    private final CertificateLandingView view;
    private final ActivityNavigator router;
    private final UserStorage userStorage;
    private final BonusInfoDataSource certificatesRepository;
    /**
     * Only ever added to here; whether it is empty decides the branch taken in onActivityResult.
     */
    private final List<BaseCertificate> loadedCertificates = new ArrayList<>();

    CertificateLandingPresenter(CertificateLandingView view,
                                BonusInfoDataSource certificatesRepository,
                                ActivityNavigator router,
                                UserStorage userStorage) {
        this.view = view;
        this.certificatesRepository = certificatesRepository;
        this.router = router;
        this.userStorage = userStorage;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        certificatesPresenter = new YourCertificatesPresenter(view, certificatesRepository);

        view.showProgress(true);

        // certificates are only requested for a user with stored user info
        subscribe(
            userStorage.getUserInfo()
            .flatMap(userInfo -> userInfo.isUserInfoExist() ?  certificatesRepository.getCertificatesList(true, "gift") : Single.<List<PlainCertificate>>just(Collections.<PlainCertificate>emptyList())).toObservable(),
            new SubscriberCallback<List<PlainCertificate>>(this) {

                @Override
                public void onError(Throwable e) {
                    // A failure hides progress and shows the load error, with no automatic retry.
                    reportError(this, e);

                    view.showProgress(false);
                    view.showLoadError();
                }

                @Override
                public void onNext(List<PlainCertificate> plainCertificates) {
                    view.showProgress(false);
                    // Appended without clearing, so a second successful load adds its certificates
                    // after the first ones.
                    loadedCertificates.addAll(plainCertificates);
                    // The list is copied into a BaseCertificate list because the view takes
                    // List<BaseCertificate>, and Java generics do not accept a
                    // List<PlainCertificate> in its place.
                    final List<BaseCertificate> baseCertificates = new ArrayList<>();
                    baseCertificates.addAll(plainCertificates);
                    view.showInitialCertificates(baseCertificates);
                }
            });
    }

    void openBonusInfo(Activity activity) {
        router.openCertificateChooser(activity);
    }

    void openCertificates() {
        // The host activity is passed to the router as a Context.
        this.router.openGiftCertificateRestaurants((Context) view.getHostActivity());
    }

    void openRulesPdf() {
        // Opens the fixed rules PDF address through the router, in the host activity.
        router.openPdf(view.getHostActivity(), "https://www.cityguide.example/rests/gift_certificate/gift_certificate_rules.pdf");
    }

    void copyCertificateNumber(String labeL, String value) {
        // Puts the number on the clipboard through the host activity, under the given label.
        AppUtils.copyToClipboard(view.getHostActivity(), labeL, value);
    }

    void openCertificate(PlainCertificate certificate) {
        router.openSendGift(view.getHostActivity(), certificate);
    }

    void openCertificateFrom(PlainCertificate certificate, android.view.View sharedView) {
        router.openCertificateDetail(view.getHostActivity(), certificate, sharedView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When nothing has been loaded, the only possible effect is a full reload, which happens
        // when resultCode equals BonusInfoPresenter.PURCHASE_REQUEST_CODE.
        if (loadedCertificates.isEmpty() ) {
            if (resultCode == BonusInfoPresenter.PURCHASE_REQUEST_CODE) {
                onCreate();
            }
        } else {
            // With certificates loaded, the whole list and the false flag go to
            // YourCertificatesPresenter.
            certificatesPresenter.handleActivityResult(requestCode, resultCode, loadedCertificates, false);
        }
    }
}
