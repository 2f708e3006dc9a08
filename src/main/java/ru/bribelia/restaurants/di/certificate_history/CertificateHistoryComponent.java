/*
 * Declares the injection contract for the certificate history screen: a builder takes the
 * certificate list, the view and the app component, and the built component injects a
 * CertificatesHistoryFragment.
 */
package ru.bribelia.restaurants.di.certificate_history;

import java.util.ArrayList;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.domain.certificates.BaseCertificate;
import ru.bribelia.restaurants.screen.bonus.certificates.certificate_history.CertificatesHistoryFragment;
import ru.bribelia.restaurants.screen.bonus.info.CertificatesView;

public interface CertificateHistoryComponent {

    interface Builder {

        Builder setCertificates(ArrayList<BaseCertificate> certificates);

        Builder setAppComponent(AppComponent2 appComponent);

        Builder setBonusInfo(CertificatesView bonusInfo);

        CertificateHistoryComponent build();

    }

    /**
     * Call only on a component obtained from build().
     */
    void inject(CertificatesHistoryFragment fragment);
}
