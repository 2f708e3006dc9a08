package ru.bribelia.restaurants.screen.bonus.promo.detail;

import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCertificate;
import ru.bribelia.restaurants.screen.base.ScreenView;

/**
 * Contract for the campaign detail screen. setLoading and showError are redeclared from
 * ScreenView.
 */
public interface PromoCampaignDetailView extends ScreenView {

    @Override
    void setLoading(boolean loading);

    @Override
    void showError();

    void showExchangeSuccess(PromoCertificate certificate, int resultCode);

    void showNotEnoughBonuses(int shortfall);

    void showCampaignDetail();
}
