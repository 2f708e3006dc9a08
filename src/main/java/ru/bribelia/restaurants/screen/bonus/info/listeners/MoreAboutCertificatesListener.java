package ru.bribelia.restaurants.screen.bonus.info.listeners;

/**
 * Интерфейс листенера клика на "Как получить баллы" внутри главного
 * блока
 */
public interface MoreAboutCertificatesListener {

    /**
     * BalanceBlock calls this for the how-get-points text, and skips it when null.
     */
    void onMoreAboutCertificates();

}
