/*
 * Contract a bought-certificate screen fulfils so its presenter can show the campaign header and
 * details, confirm a copy, and supply the host Activity for clipboard and navigation.
 */
package ru.bribelia.restaurants.screen.bonus.promo;

import android.app.Activity;

import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCampaign;
import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface BoughtPromoCertificateView extends ViewMarker {
    void showCampaignDetails(PromoCampaign campaign);
    void showCopiedMessage();
    void showCampaign(PromoCampaign campaign);
    Activity getHostActivity();
}
