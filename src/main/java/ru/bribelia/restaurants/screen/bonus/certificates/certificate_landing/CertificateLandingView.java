/*
 * Adds three calls to BonusInfoView2 for the landing presenter: showing the first certificate
 * list, switching progress on and off, and getting the host activity used for navigation.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.certificate_landing;

import android.app.Activity;

import java.util.List;

import ru.bribelia.restaurants.domain.certificates.BaseCertificate;
import ru.bribelia.restaurants.screen.bonus.info.BonusInfoView2;

public interface CertificateLandingView extends BonusInfoView2 {

    void showInitialCertificates(List<BaseCertificate> list);

    void showProgress(boolean b);

    Activity getHostActivity();
}
