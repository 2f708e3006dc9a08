/*
 * Declares what the bonus info screen can be asked to show: a certificate list, a single plain
 * certificate, a load error, the content or a general error.
 */
package ru.bribelia.restaurants.screen.bonus.info;

import java.util.List;

import ru.bribelia.restaurants.domain.certificates.BaseCertificate;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface BonusInfoView2 extends ViewMarker {

    void showCertificates(List<BaseCertificate> certificates);

    void showCertificate(PlainCertificate certificate);

    void showLoadError();

    void showContent();

    void showError();
}
