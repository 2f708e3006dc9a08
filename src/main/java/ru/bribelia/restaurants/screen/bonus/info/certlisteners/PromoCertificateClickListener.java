package ru.bribelia.restaurants.screen.bonus.info.certlisteners;

import android.view.View;

import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCertificate;

/**
 * Интерфейс для листенера клика на промо серт
 */
public interface PromoCertificateClickListener {

    /**
     * Receives both the clicked certificate and the view that was clicked.
     */
    void onPromoCertificateClick(PromoCertificate cert, View v);

}
