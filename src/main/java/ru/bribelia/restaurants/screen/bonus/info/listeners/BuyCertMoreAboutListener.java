package ru.bribelia.restaurants.screen.bonus.info.listeners;

/**
 * Интерфейс листенера для блока "Купить сертификат баллами"
 */
public interface BuyCertMoreAboutListener {

    /**
     * Same signature as MoreAboutCertificatesListener, so one implementer serves both with one
     * method.
     */
    void onMoreAboutCertificates();

}
