package ru.bribelia.restaurants.screen.bonus.info.listeners;

/**
 * Интерфейс листенера для блока "Купить сертификат баллами"
 */
public interface BuyCertMoreAboutListener {

    /**
     * Called by the buy-certificate block's "more about certificates" link. It is kept apart from
     * MoreAboutCertificatesListener, so one implementer can tell the two links apart.
     */
    void onBuyCertMoreAboutClick();

}
