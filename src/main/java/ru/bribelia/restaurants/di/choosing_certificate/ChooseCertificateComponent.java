/*
 * Declares the injection contract for choosing a certificate: the builder takes the storage
 * component, the app component and the choosing view, and the built component injects
 * ChooseCertificateFragment.
 */
package ru.bribelia.restaurants.di.choosing_certificate;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.bonus.certificates.choosing_certificate.ChooseCertificateFragment;
import ru.bribelia.restaurants.screen.bonus.certificates.choosing_certificate.ChoosingCertificateView;

public interface ChooseCertificateComponent {

    interface Builder {

        Builder setStorageComponent(StorageComponent storageComponent);

        Builder setAppComponent(AppComponent2 appComponent);

        Builder setModule(ChoosingCertificateView module);

        ChooseCertificateComponent build();
    }

    void inject(ChooseCertificateFragment fragment);
}
