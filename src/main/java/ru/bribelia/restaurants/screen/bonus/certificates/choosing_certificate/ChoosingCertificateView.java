package ru.bribelia.restaurants.screen.bonus.certificates.choosing_certificate;

import java.util.List;

import ru.bribelia.restaurants.domain.certificates.gift_cert.GiftCertificateType;
import ru.bribelia.restaurants.screen.base.ScreenView;

/**
 * View contract for the certificate-choosing screen. The presenter reads the user's choice back
 * through getSelectedType, getCount, getCertificateName and getEmail.
 */
public interface ChoosingCertificateView extends ScreenView {

    void setCertificateTypes(List<GiftCertificateType> giftCertificateTypes);

    void showMessage(String text);

    void setButtonEnabled(boolean enabled);

    void onStart2();

    void showError(String text);

    void setLoading2(boolean loading);

    void setCheckVisible(boolean isCheckVisible);

    void getView2();

    void hideKeyboard();


    String getCertificateName();

    void showNextStep();

    GiftCertificateType getSelectedType();

    int getCount();

    String getEmail();

}
