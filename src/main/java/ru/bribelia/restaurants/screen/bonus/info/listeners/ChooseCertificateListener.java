/*
 * Called by BuyCertBlock when its choose-certificate button is clicked.
 */
package ru.bribelia.restaurants.screen.bonus.info.listeners;

public interface ChooseCertificateListener {

    void onChooseCertificate();

}
