/*
 * Handles the send-certificate action of the congratulation screen. It asks ActivityNavigator to
 * open gift sending for the bought type and count, using the view's activity as the origin.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.successful_purchase_congrats;

import ru.bribelia.restaurants.ActivityNavigator;
import ru.bribelia.restaurants.domain.certificates.gift_cert.GiftCertificateType;
import ru.bribelia.restaurants.screen.base.BasePresenter;

public class SuccessfulPurchasePresenter extends BasePresenter<SuccessfulPurchaseView> {
    private final SuccessfulPurchaseView view;
    private final ActivityNavigator navigator;

    SuccessfulPurchasePresenter(SuccessfulPurchaseView view,ActivityNavigator navigator) {
        this.view = view;
        this.navigator=navigator;
    }

    void openGiftSending(GiftCertificateType giftCertificateType ,int certificatesQuantity) {
        navigator.openGiftSending(view.getPurchaseActivity(),giftCertificateType,certificatesQuantity);
        // Finishing after navigation starts removes the congratulation screen, so going back does
        // not return to it.
        view.getPurchaseActivity().finish();
    }
}
