/*
 * Declares the contract for a component that injects a CertificateDetailFragment, and the builder
 * that gathers its four inputs: AppComponent2 and StorageComponent as dependencies, a
 * CertificateDetailView and a PlainCertificate. A caller sets all four, calls build, then passes
 * the fragment to inject.
 */
package ru.bribelia.restaurants.di.certificatedetail;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.screen.bonus.info.certificate_detail.CertificateDetailFragment;
import ru.bribelia.restaurants.screen.bonus.info.certificate_detail.CertificateDetailView;

public interface CertificateDetailComponent {
    void inject(CertificateDetailFragment fragment);


    interface CertificateDetailComponentBuilder {
        CertificateDetailComponentBuilder apiComponent(AppComponent2 apiComponent);
        CertificateDetailComponentBuilder storageComponent(StorageComponent storageComponent);
        /**
         * Takes the view instance itself, not a module object.
         */
        CertificateDetailComponentBuilder detailModule(CertificateDetailView view);
        CertificateDetailComponentBuilder certificate(PlainCertificate certificate);
        CertificateDetailComponent build();
    }
}
