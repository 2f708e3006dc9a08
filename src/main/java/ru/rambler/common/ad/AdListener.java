package ru.rambler.common.ad;

/**
 * Слушатель получения баннера. Отдельно отслеживать клики по баннеру не надо:
 * вся логика по работе с кликами отрабатывается библиотекой в AdHandler.handleClick().
 */
public interface AdListener {
    /**
     * Each listener gets one of these two calls per request, then is removed.
     */
    void onNoData();

    void onLoaded(AdData adData);
}
