/*
 * Declares the injection contract for the certificate landing screen: a builder takes the storage
 * component, the app component and the landing view, and build() yields a component that injects
 * CertificateLandingFragment.
 */
package ru.bribelia.restaurants.di.certificate_landing;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.bonus.certificates.certificate_landing.CertificateLandingFragment;
import ru.bribelia.restaurants.screen.bonus.certificates.certificate_landing.CertificateLandingView;

public interface CertificateLandingComponent {

    interface Builder {
        Builder setStorageComponent(StorageComponent storageComponent);

        Builder setAppComponent(AppComponent2 appComponent);

        Builder setModule(CertificateLandingView module);

        CertificateLandingComponent build();
    }

    void inject(CertificateLandingFragment fragment);
}
