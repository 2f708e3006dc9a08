package ru.bribelia.restaurants.screen.bonus.info.listeners;

/**
 * Интерфейс листенера для кнопки "История"
 */
public interface HistoryListener {

    /**
     * YoursCertificatesBlock disables the history button while history is locked.
     */
    void onHistoryClick();

}
