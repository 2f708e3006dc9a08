/*
 * Decides whether the user can buy a campaign's certificate with their bonus balance, and runs the
 * exchange through the certificate storage. It reports loading, errors, any shortfall and success
 * to the view. viewState records which screen is current: it starts at the detail screen and
 * switches to the success screen after a successful exchange. It is saved through onSaveState and
 * replayed by restoreState. The navigation helpers pass the caller's Activity to the
 * ActivityNavigator.
 */
package ru.bribelia.restaurants.screen.bonus.promo.detail;

import android.app.Activity;
import android.os.Bundle;

import ru.bribelia.restaurants.ActivityNavigator;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCampaign;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCertificate;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.bonus.info.BonusInfoPresenter;
import ru.bribelia.restaurants.storage.promo_certificates.PromoCertificatesStorage;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

public class PromoCampaignDetailPresenter extends BasePresenter<PromoCampaignDetailView> {
    private static final String VIEW_STATE = "VIEW_STATE";
    /**
     * State codes written to the bundle; a value other than these two restores to nothing being
     * shown.
     */
    private static final int COPY_SUCCESS = 1;
    private static final int PAYMENT_SUCCESS = 2;

    private int viewState = COPY_SUCCESS;
    private final PromoCampaign campaign;
    private final int balance;
    private final PromoCertificatesStorage storage;
    private final ActivityNavigator navigator;
    private final PromoCampaignDetailView view;

    PromoCampaignDetailPresenter(PromoCampaignDetailView view, PromoCampaign campaign, PromoCertificatesStorage storage,
                                 Integer balance, ActivityNavigator navigator) {
        this.view = view;
        this.campaign = campaign;
        this.storage = storage;
        // The Integer is unboxed here, so a null balance throws NullPointerException at
        // construction.
        this.balance = balance;
        this.navigator = navigator;
    }

    private void applyViewState() {
        switch (viewState) {
            case COPY_SUCCESS:
                view.showCampaignDetail();
                break;
            case PAYMENT_SUCCESS:
                // After a restore the success screen is requested with a null certificate and only
                // the request code.
                view.showExchangeSuccess(null, BonusInfoPresenter.PURCHASE_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveState(Bundle state) {
        // The int is stored as a boxed Integer, which getInt reads back; if the key is missing,
        // restore falls back to COPY_SUCCESS.
        state.putSerializable(VIEW_STATE, viewState);
    }

    void restoreState(Bundle state) {
        viewState = state.getInt(VIEW_STATE, COPY_SUCCESS);
        applyViewState();
    }

    void tryExchangeBonuses() {
        // Equal balance is enough. For example, with balance 300 and value 500, showNotEnoughBonuses gets
        // the shortfall 200.
        if (balance >= campaign.getValue()) {
            exchangeBonusesForCertificate();
        } else {
            view.showNotEnoughBonuses(campaign.getValue() - balance);
        }
    }

    private void exchangeBonusesForCertificate() {
        // On error the loading state is cleared by showError's confirm dialog, not here.
        view.setLoading(true);
        subscribeSingle(storage.exchangeBonusesToPromocode(campaign.getId()),
                new SubscriberCallback<PromoCertificate>(this) {
                    @Override
                    public void onError(Throwable e) {
                        // The callback's own error handling runs before the view shows its confirm
                        // dialog.
                        super.onError(e);
                        view.showError();
                    }

                    @Override
                    public void onSuccess(PromoCertificate certificate) {
                        view.setLoading(false);
                        // The state switches before the success screen is shown, so a save after
                        // this point restores the success screen.
                        viewState = PAYMENT_SUCCESS;
                        view.showExchangeSuccess(certificate, BonusInfoPresenter.PURCHASE_REQUEST_CODE);
                    }
                }
        );
    }

    void openRules(Activity activity) {
        // Opens the campaign's rules file as a PDF from the given Activity.
        navigator.openPdf(activity, campaign.getRulesFile());
    }

    void openBonusHelp(Activity activity) {
        navigator.openBonusActions(activity);
    }

    void openPartnerPage(Activity activity, String partnerPage) {
        navigator.openUrl(activity, partnerPage);
    }
}
