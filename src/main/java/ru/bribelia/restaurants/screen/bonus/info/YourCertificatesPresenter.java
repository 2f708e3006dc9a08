/*
 * Detects certificates that changed after purchase or sending screens return and shows only those
 * on BonusInfoView2. handleActivityResult maps request codes to one of two refreshes. Each refresh
 * reloads from BonusInfoDataSource, compares the result with the caller's list, and passes the
 * difference to the view. It then clears and refills that same list, so the caller's reference
 * holds the fresh data. Callers therefore share state with this presenter through the list they
 * pass in.
 */
package ru.bribelia.restaurants.screen.bonus.info;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.domain.certificates.BaseCertificate;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

public class YourCertificatesPresenter extends BasePresenter<BonusInfoView2> {

    private final BonusInfoView2 certificatesView;
    private final BonusInfoDataSource repository;

    public YourCertificatesPresenter(BonusInfoView2 certificatesView, BonusInfoDataSource repository) {
        this.certificatesView = certificatesView;
        this.repository = repository;
    }

    // Returns whether the request code belongs to this presenter.
    public boolean handleActivityResult(int requestCode, int resultCode, final List<BaseCertificate> certificates, boolean bonusFullListIsOpened) {
        // Codes 32, 106 and 11 report true even when the result code does not match. Codes 106 and
        // 11 behave identically.
        switch (requestCode) {
            case 32: {
                if (resultCode == BonusInfoPresenter.PURCHASE_REQUEST_CODE) {
                    loadNewCertificates(certificates, bonusFullListIsOpened);
                }
                return true;
            }
            case 106: {
                 if (resultCode == BonusInfoPresenter.SEND_REQUEST_CODE) {
                     refreshSentCertificates(certificates);
                 }
                return true;
            }
           case 11: {
                 if (resultCode == BonusInfoPresenter.SEND_REQUEST_CODE) {
                     refreshSentCertificates(certificates);
                 }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * The list argument is both the baseline for the comparison and the destination for the fresh
     * data.
     */
    private void refreshSentCertificates(final List<BaseCertificate> sentCertificates) {
        certificatesView.showContent();
        subscribeSingle(repository.loadAllCertificates(), new SubscriberCallback<List<BaseCertificate>>(this) {
            @Override
            public void onSuccess(List<BaseCertificate> loadedCertificates) {
                certificatesView.showError();
                // The comparison must happen before the list is overwritten, since refilling loses
                // the old sent values. The view receives null when no change is found.
                certificatesView.showCertificate(findChangedCertificate(loadedCertificates, sentCertificates));
                sentCertificates.clear();
                sentCertificates.addAll(loadedCertificates);
            }
        });
    }

    /**
     * Compares each loaded certificate with the one of the same id in sentCertificates (the
     * caller's list, which need not hold the promo codes). Returns the first whose non-null sent
     * differs.
     */
    private PlainCertificate findChangedCertificate(List<BaseCertificate> loadedCertificates, List<BaseCertificate> sentCertificates) {
        for (int i = 0; i < loadedCertificates.size(); i++) {
            BaseCertificate baseCertificate = loadedCertificates.get(i);
            if (baseCertificate instanceof PlainCertificate) {
                PlainCertificate cert = (PlainCertificate) baseCertificate;
                String sent = cert.getSent();
                for (BaseCertificate old : sentCertificates) {
                    // A null sent on the loaded copy never counts as a change. For example, an id
                    // whose sent went from null to a value is returned, but one that went from a
                    // value to null is not.
                    if (sent != null && old instanceof PlainCertificate && cert.getId().equals(((PlainCertificate) old).getId())
                            && !sent.equals(((PlainCertificate) old).getSent())) {
                        return cert;
                    }
                }
            }
        }
        return null;
    }

    void loadNewCertificates(final List<BaseCertificate> oldCertificates, final boolean bonusFullListIsOpened) {
        certificatesView.showContent();
        subscribeSingle(repository.loadCertificates(bonusFullListIsOpened), new SubscriberCallback<List<BaseCertificate>>(this) {
            @Override
            public void onSuccess(List<BaseCertificate> certificates) {
                certificatesView.showError();
                // Treats the first entries of the loaded list as the new ones: with 3 old and 5
                // loaded, diff is 2 and items 0 and 1 are shown. A zero or negative diff shows
                // nothing.
                int diff = certificates.size() - oldCertificates.size();
                List<BaseCertificate> result = new ArrayList<>();
                for (int i = 0; i < diff; i++) {
                    result.add(certificates.get(i));
                }
                if (result.size() != 0) {
                    certificatesView.showCertificates(result);
                }
                // Refilling the caller's list makes it the baseline for the next comparison.
                oldCertificates.clear();
                oldCertificates.addAll(certificates);
            }
        });
    }
}
