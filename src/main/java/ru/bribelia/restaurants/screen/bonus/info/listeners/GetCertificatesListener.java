package ru.bribelia.restaurants.screen.bonus.info.listeners;

/**
 * Контракт для кнопки "Получить сертификат"
 */
public interface GetCertificatesListener {

    /**
     * BalanceBlock enables that button only when the balance is 2000 or more.
     */
    void onGetCertificates();

}
