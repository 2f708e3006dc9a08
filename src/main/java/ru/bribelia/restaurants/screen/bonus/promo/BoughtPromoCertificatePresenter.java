/*
 * Presenter for a bought promo certificate. In onCreate it passes the certificate's campaign to
 * the view twice, once for the campaign header and once for its details. Its other methods handle
 * user actions. Each action reads the host Activity from the view at the moment it is called, so
 * the view must still be attached when they run.
 */
package ru.bribelia.restaurants.screen.bonus.promo;

import android.app.Activity;

import ru.bribelia.restaurants.ActivityNavigator;
import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCertificate;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.utils.AppUtils;

class BoughtPromoCertificatePresenter extends BasePresenter<BoughtPromoCertificateView> {

    private final PromoCertificate certificate;
    private final ActivityNavigator navigator;
    private final BoughtPromoCertificateView view;

    BoughtPromoCertificatePresenter(BoughtPromoCertificateView view, PromoCertificate certificate,
                                    ActivityNavigator navigator) {
        this.view = view;
        this.certificate = certificate;
        this.navigator = navigator;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        view.showCampaign(certificate.getCampaign());
        view.showCampaignDetails(certificate.getCampaign());
    }

    void copyCertificateNumber() {
        Activity activity = view.getHostActivity();
        // The clipboard entry is labelled with the copy-number button's string and holds the
        // certificate code; the view confirms the copy only after the clipboard is set.
        AppUtils.setClipboardText(activity, activity.getString(R.string.promo_certificate_bottom_sheet_item_copy_number_button_label), certificate.getCode());
        view.showCopiedMessage();
    }

    void openPartnerPage() {
        // The partner page URL comes from the certificate's campaign, not from the certificate
        // itself.
        navigator.openUrl(view.getHostActivity(), certificate.getCampaign().getPartnerPage());
    }

    void openRules() {
        // The rules file is opened as a PDF by the navigator, with the current host Activity as
        // context.
        navigator.openPdf(view.getHostActivity(), certificate.getCampaign().getRulesFile());
    }

}
