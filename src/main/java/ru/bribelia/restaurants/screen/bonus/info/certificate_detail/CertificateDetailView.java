/*
 * Contract the presenter uses to drive the certificate screen: three display steps called from
 * onCreate, an error dialog, a loading toggle, and the host activity for clipboard and result
 * handling.
 */
package ru.bribelia.restaurants.screen.bonus.info.certificate_detail;

import android.app.Activity;

import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface CertificateDetailView extends ViewMarker {

    void showCertificate(PlainCertificate certificate);

    void showCertificateType(PlainCertificate certificate);

    void showCertificateStatus(PlainCertificate certificate);

    void showErrorDialog();

    void setLoading(boolean isLoading);

    Activity getHostActivity();
}
