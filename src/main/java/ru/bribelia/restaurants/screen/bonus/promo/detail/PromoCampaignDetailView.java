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

    void showCertificate(PromoCertificate certificate, int balance);

    void showBalance(int balance);

    void showCopySuccess();
}
