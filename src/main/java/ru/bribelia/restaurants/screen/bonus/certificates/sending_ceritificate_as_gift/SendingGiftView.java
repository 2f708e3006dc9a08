/*
 * Lists the calls SendingGiftPresenter makes on its screen: showing the certificate and its type,
 * the loading state, the email error, the send-button state, the form reset, and the success and
 * error dialogs.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.sending_ceritificate_as_gift;

import ru.bribelia.restaurants.domain.certificates.gift_cert.GiftCertificateType;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.screen.base.ViewMarker;

public interface SendingGiftView extends ViewMarker {

    void showCertificateType(GiftCertificateType certificateType);

    /**
     * True disables sending.
     */
    void setSendDisabled(boolean disabled);

    void dismissSuccessDialog();

    void clearForm();

    void showEmailError(boolean error);

    void showCertificate(PlainCertificate certificate);
    void setLoading(boolean loading);
    /**
     * errorType is one of SendingGiftPresenter's ERROR_BUTTON constants.
     */
    void showErrorDialog(int errorType);
    void showSuccessDialog(String email, boolean canSendMore);

}
