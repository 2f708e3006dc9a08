/*
 * Runs the certificate purchase screen: it loads certificate types, prefills contact fields,
 * validates the email and phone, and starts payment. Validation feedback waits for the first
 * payment attempt. The two untouched flags start true, and the change handlers do nothing while
 * their flag is set. A failed validateAndPay clears both flags, and onPhoneChanged can clear the
 * email flag. A valid attempt fetches the user info. If user info exists, it creates a payment
 * session and opens the payment screen; otherwise it opens the promo section. Activity results
 * either finish the host or start payment again.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.choosing_certificate;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;
import java.util.regex.Pattern;

import ru.bribelia.restaurants.ActivityNavigator;
import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.certificates.gift_cert.CertPaymentSession;
import ru.bribelia.restaurants.domain.certificates.gift_cert.GiftCertificateType;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.screen.bonus.info.BonusInfoPresenter;
import ru.bribelia.restaurants.storage.gift_certificates.GiftCertificateStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;
import ru.bribelia.restaurants.utils.TextFormatter;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

public class ChooseCertificatePresenter extends BasePresenter<ChoosingCertificateView> {


    private final ChoosingCertificateView certificateView;
    private final GiftCertificateStorage storage;
    private final UserStorage userStorage;
    private final ActivityNavigator navigator;

    private final TextFormatter emailValidator = new TextFormatter();

    /**
     * While a flag is true, the matching change handler returns without touching the view, so
     * typing before the first payment attempt shows no errors.
     */
    private boolean phoneUntouched = true;
    private boolean emailUntouched = true;

    ChooseCertificatePresenter(ChoosingCertificateView certificateView, GiftCertificateStorage storage,
                               UserStorage userStorage, ActivityNavigator navigator) {
        this.certificateView = certificateView;
        this.storage = storage;
        this.userStorage = userStorage;
        this.navigator = navigator;
    }

    @Override
    public void onCreate() {
        certificateView.setLoading(true);
        // The type list and the user info load as two separate subscriptions.
        subscribeSingle(storage.getCertTypes(), new SubscriberCallback<List<GiftCertificateType>>(this) {
            @Override
            public void onError(Throwable error) {
                super.onError(error);
                certificateView.showLoadingError();
            }

            @Override
            public void onSuccess(List<GiftCertificateType> certificateTypes) {
                certificateView.setLoading(false);
                // Loading is turned off before the types are handed over, and the view then prices
                // page 0.
                certificateView.setCertificateTypes(certificateTypes);
            }
        });

        // Prefills only non-empty values, so a null or empty phone or email in the profile leaves
        // that field as it is.
        subscribeSingle(userStorage.getUserInfo(), new Consumer() {
            @Override
            public void accept(Object o) {
                handleUserInfo((UserInfoModel) o);
            }

            public void handleUserInfo(UserInfoModel userInfoModel) {
                String phone = userInfoModel.getPhone();
                if (!TextUtils.isEmpty(phone)) {
                    certificateView.setPhone(phone);
                }

                String email = userInfoModel.getEmail();
                if (!TextUtils.isEmpty(email)) {
                    certificateView.setEmail(email);
                }
            }
        });
    }

    /**
     * For example, a valid email with the phone "+7 912" fails the pattern. The email error is
     * cleared and the phone error shown, the view scrolls down, and the phone gets focus because
     * phone takes priority over email. The button stays disabled until a change handler finds both
     * fields valid.
     */
    void validateAndPay(String emailStr, String phone) {
        boolean emailValid = isEmailValid(emailStr);
        boolean phoneValid = isPhoneValid(phone);
        if (emailValid && phoneValid) {
            processPayment();
        } else {
            certificateView.showEmailError(!emailValid);
            certificateView.showPhoneError(!phoneValid);
            certificateView.scrollToBottom();

            if (!phoneValid) {
                certificateView.focusPhone();
            } else {
                certificateView.focusEmail();
            }
            certificateView.setPaymentButtonDisabled(true);

            // From here on, every edit of either field is validated as it happens.
            phoneUntouched = false;
            emailUntouched = false;
        }
    }

    private boolean isPhoneValid(String phone ) {
        // Accepts exactly "+", one digit, a space, three digits, a space, three digits, a dash,
        // two digits, a dash and two digits, for example "+7 912 345-67-89". Any other shape,
        // including bare digits, fails.
        return Pattern.compile("\\+\\d\\s\\d{3}\\s\\d{3}\\-\\d{2}\\-\\d{2}").matcher(phone).matches();
    }

    private boolean isEmailValid(String email) {
        return emailValidator.isValidEmail(email);
    }

    private void processPayment() {
        certificateView.setLoading(true);

        // The type is read once so that the session and the payment screen both use it, even if
        // the pager moves in the meantime.
        final GiftCertificateType type = certificateView.getSelectedType();

        // User info is fetched again at payment time. Whether it exists decides between a session
        // request and the promo section.
        subscribe(userStorage.getUserInfo().toObservable().flatMap(new io.reactivex.functions.Function() {
            @Override
            public Object apply(Object o) {
                return selectPaymentSource((UserInfoModel) o);
            }

            public Observable<CertPaymentSession> selectPaymentSource(UserInfoModel userInfoModel) {
                return userInfoModel.isUserInfoExist() ?
                        createPaymentSession(type) :
                        openAuthFlow();
            }
        }), new SubscriberCallback<CertPaymentSession>(this) {
            private boolean sessionFailed;

            @Override
            public void onComplete() {
                certificateView.setLoading(false);
                // RESULT_OK is set on completion unless a session did not report success; such a
                // session opens nothing and shows an error.
                if (!sessionFailed) {
                    certificateView.getHostActivity().setResult(Activity.RESULT_OK);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure in either the user lookup or the session request shows the retry
                // dialog, whose action resubmits.
                super.onError(e);
                certificateView.showPaymentError();
            }

            @Override
            public void onSuccess(CertPaymentSession session) {
                if (session.isSuccess()) {
                    // Passes the session URL, together with the same type and the current count,
                    // to the payment screen.
                    navigator.openPayment(certificateView.getHostActivity(), session.getUrl(), type, certificateView.getCount());
                } else {
                    sessionFailed = true;
                    certificateView.showPaymentError();
                }
            }
        });
    }

    private Observable<CertPaymentSession> openAuthFlow() {
        // Opens the promo section and completes without emitting. onSuccess never runs, and
        // because sessionFailed stays false, onComplete sets RESULT_OK.
        return Observable.create(new ObservableOnSubscribe<CertPaymentSession>() {

            @Override
            public void subscribe(ObservableEmitter<CertPaymentSession> emitter) {
                navigator.openPromoSection(certificateView.getHostActivity());
                emitter.onComplete();
            }
        });
    }

    private Observable<CertPaymentSession> createPaymentSession(GiftCertificateType type) {
        // The phone is sent with spaces and dashes removed. For example, "+7 912 345-67-89"
        // becomes "+79123456789".
        return storage.createPaymentSession(type.getType(), certificateView.getCount(),
                certificateView.getEmail(), certificateView.getPhone().replaceAll("[\\s\\-]", ""))
                .toObservable();
    }

    void onPhoneChanged(String phone, String email) {
        // Once phone checking is on, a valid phone with an invalid email also switches email
        // checking on, shows the email error and scrolls down.
        if (!phoneUntouched) {
            final boolean phoneValid = isPhoneValid(phone);
            boolean emailValid = isEmailValid(email);
            certificateView.showPhoneError(!phoneValid);
            certificateView.setPaymentButtonDisabled(!phoneValid || !emailValid);

            if (phoneValid && !emailValid) {
                emailUntouched = false;

                certificateView.showEmailError(true);
                certificateView.scrollToBottom();
            }
        }
    }

    void onEmailChanged(String email, String phone) {
        // Unlike onPhoneChanged, this never changes the phone flag. An invalid email scrolls the
        // view to the bottom.
        if (!emailUntouched) {
            boolean phoneValid = isPhoneValid(phone);
            final boolean emailValid = isEmailValid(email);
            certificateView.showEmailError(!emailValid);
            certificateView.setPaymentButtonDisabled(!phoneValid || !emailValid);

            if (!emailValid) {
                certificateView.scrollToBottom();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes are matched by their literal values. For 55, only a result equal to
        // BonusInfoPresenter.PURCHASE_REQUEST_CODE is passed to the host, which then finishes. For
        // 102, payment starts again. Any other code is ignored.
        switch (requestCode) {
            case 55:
                if (resultCode == BonusInfoPresenter.PURCHASE_REQUEST_CODE) {
                    certificateView.getHostActivity().setResult(BonusInfoPresenter.PURCHASE_REQUEST_CODE);
                    certificateView.getHostActivity().finish();
                }
                break;
            case 102:
                processPayment();
                break;
            default:
                break;
        }
    }
}
