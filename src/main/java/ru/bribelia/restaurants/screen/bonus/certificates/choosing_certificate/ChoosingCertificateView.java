/*
 * Declares what a certificate-choosing screen must offer its presenter. It shows the list of gift
 * certificate types and a loading state, reports loading, payment, phone and email errors, and
 * toggles the payment button, along with scrolling and focus moves. It also returns the hosting
 * Activity and lets the phone and email fields be prefilled as well as read.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.choosing_certificate;

import android.app.Activity;

import java.util.List;

import ru.bribelia.restaurants.domain.certificates.gift_cert.GiftCertificateType;
import ru.bribelia.restaurants.screen.base.ViewMarker;

/**
 * View contract for the certificate-choosing screen. The presenter reads the user's choice back
 * through getSelectedType, getCount, getPhone and getEmail.
 */
public interface ChoosingCertificateView extends ViewMarker {

    void setCertificateTypes(List<GiftCertificateType> giftCertificateTypes);

    void setLoading(boolean loading);

    void showLoadingError();

    void showPaymentError();

    void showPhoneError(boolean hasError);

    void showEmailError(boolean hasError);

    void setPaymentButtonDisabled(boolean disabled);

    void scrollToBottom();

    void focusPhone();

    void focusEmail();

    Activity getHostActivity();

    GiftCertificateType getSelectedType();

    int getCount();

    String getEmail();

    void setEmail(String email);

    String getPhone();

    void setPhone(String phone);

}
