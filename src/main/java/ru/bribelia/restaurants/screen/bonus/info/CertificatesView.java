/*
 * A view marker type that receives a list of certificates to display.
 */
package ru.bribelia.restaurants.screen.bonus.info;

import java.util.List;

import ru.bribelia.restaurants.domain.certificates.BaseCertificate;
import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface CertificatesView extends ViewMarker {
    void showCertificates(List<BaseCertificate> certificates);
}
