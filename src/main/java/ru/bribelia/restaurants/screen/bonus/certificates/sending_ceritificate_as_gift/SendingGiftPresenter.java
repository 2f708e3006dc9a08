/*
 * Drives the gift-sending screen in one of two modes fixed at construction. Given a certificate,
 * it just shows that one. Given only a type, it loads the certificates available for gifting and
 * queues boughtCount of them to send one after another. sendGift validates the email before
 * calling the storage. On success the view shows a dialog that, while queued certificates remain,
 * lets the user move to the next one through onGiftSent. The awaitingEmailFix flag links a
 * rejected send to live revalidation in onEmailChanged.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.sending_ceritificate_as_gift;

import java.util.List;
import java.util.Stack;

import ru.bribelia.restaurants.domain.certificates.gift_cert.GiftCertificateType;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.storage.gift_certificates.GiftCertificateStorage;
import ru.bribelia.restaurants.utils.TextFormatter;
import ru.bribelia.restaurants.utils.rx.CompletableCallback;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

class SendingGiftPresenter extends BasePresenter<SendingGiftView> {

    // Kinds of error dialog shown by the view
    static final int ERROR_BUTTON_CANCEL = 0,
            ERROR_BUTTON_RETRY = 1;

    private final SendingGiftView sendingGiftView;
    private final GiftCertificateStorage storage;

    /**
     * Certificates still to send after the one on screen; its size decides whether the success
     * dialog offers sending another.
     */
    private final Stack<PlainCertificate> recentCertificates = new Stack<>();

    private PlainCertificate certificate;
    private GiftCertificateType certificateType;

    private final Integer boughtCount;
    /**
     * Stays false until a send is rejected for its email, and only onGiftSent resets it.
     */
    private boolean awaitingEmailFix;

    SendingGiftPresenter(SendingGiftView view,
                         GiftCertificateStorage storage,
                         GiftCertificateType type, PlainCertificate certificate,
                         Integer boughtCount) {
        sendingGiftView = view;
        this.storage = storage;
        this.certificate = certificate;
        this.certificateType = type;
        this.boughtCount = boughtCount;
    }


    @Override
    public void onCreate() {
        // A null certificate selects the type path; the type must then be non-null, because its
        // getType feeds the storage query.
        if (certificate == null) {
            loadAvailableCertificates();
        } else {
            certificateType = certificate.getGiftCertificateType();
            sendingGiftView.showCertificate(certificate);
        }

        // Runs in both branches: in the load path the type comes from the constructor, in the
        // other from the certificate.
        sendingGiftView.showCertificateType(certificateType);
    }

    private void loadAvailableCertificates() {
        sendingGiftView.setLoading(true);
        subscribeSingle(storage.getCertAvailableForGiftSending(certificateType.getType()),
                new SubscriberCallback<List<PlainCertificate>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // showErrorDialog also hides the loading dialog; its cancel button reruns
                        // onCreate and so repeats this load.
                        sendingGiftView.showErrorDialog(ERROR_BUTTON_CANCEL);
                    }

                    @Override
                    public void onSuccess(List<PlainCertificate> t) {
                        sendingGiftView.setLoading(false);
                        recentCertificates.clear();
                        // Keeps the first boughtCount results in order, so the last of them ends
                        // up on top. With boughtCount 3 and results a, b, c, d, the stack holds a,
                        // b, c; c is popped and shown, a and b wait for later sends, and d is
                        // ignored.
                        for (int i = 0; i < boughtCount; i++) {
                            recentCertificates.add(i, t.get(i));
                        }
                        certificate = recentCertificates.pop();
                        sendingGiftView.showCertificate(certificate);

                    }
                });
    }

    void sendGift(String name, String email, String message) {
        if (isValidEmail(email)) {
            sendGiftRequest(name, email, message);
        } else {
            sendingGiftView.setSendDisabled(true);
            sendingGiftView.showEmailError(true);
            // флаг на то, что мы ждем изменения текста в мейле, после чего вызываем метод
            // onEmailChanged
            awaitingEmailFix = true;
        }
    }

    private void sendGiftRequest(final String name, final String email, final String message) {
        sendingGiftView.setLoading(true);
        // Sends whichever certificate is current, which is the one whose code is on screen.
        subscribeCompletable(storage.sendGiftCert(certificate.getId(), email,
                name, message), new CompletableCallback(this) {
            @Override
            public void onError(Throwable e) {
                reportError(this, e);
                // After reporting, the retry dialog resends the current form; showErrorDialog
                // turns loading off.
                sendingGiftView.showErrorDialog(ERROR_BUTTON_RETRY);
            }

            @Override
            public void onComplete() {
                sendingGiftView.setLoading(false);
                // True lets the user go on to the next queued certificate; in the
                // single-certificate path the stack is empty, so this is false.
                sendingGiftView.showSuccessDialog(email, recentCertificates.size() > 0);
            }
        });
    }


    private boolean isValidEmail(String email) {
        return new TextFormatter().isValidEmail(email);
    }


    void onEmailChanged(String email) {
        // Before a rejected send this does nothing, so typing shows no early errors; after one,
        // each edit sets the error and the button state together.
        if (awaitingEmailFix) {
            boolean correct = isValidEmail(email);
            sendingGiftView.showEmailError(!correct);
            sendingGiftView.setSendDisabled(!correct);
        }
    }


    void onGiftSent() {
        // Cleared before clearForm, because emptying the email field calls back into
        // onEmailChanged with an empty string.
        awaitingEmailFix = false;
        // Takes the next queued certificate; the view offers this action only when the stack was
        // non-empty at success.
        certificate = recentCertificates.pop();
        sendingGiftView.showCertificate(certificate);
        sendingGiftView.clearForm();
        sendingGiftView.dismissSuccessDialog();
    }

    /**
     * Reached from the fragment's loading-dialog dismiss listener.
     */
    void onDialogDismissed() {
        onDestroy();
    }
}
