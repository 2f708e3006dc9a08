/*
 * Storage-level contract for gift certificates: loading types and certificate lists, finding
 * unsent gift certificates of one type, sending a certificate as a gift, and opening a payment
 * session. Every method returns a lazy RxJava Single or Completable, so no request is made until a
 * caller subscribes.
 */
package ru.bribelia.restaurants.storage.gift_certificates;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import ru.bribelia.restaurants.domain.certificates.gift_cert.CertPaymentSession;
import ru.bribelia.restaurants.domain.certificates.gift_cert.GiftCertificateType;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;

public interface GiftCertificateStorage {
    Single<List<GiftCertificateType>> getCertTypes();

    Single<List<PlainCertificate>> getCertificatesList(boolean active, String type);

    Single<List<PlainCertificate>> getCertAvailableForGiftSending(int certType);

    Completable sendGiftCert(Integer certId, String name, String phone, String email);

    Single<CertPaymentSession> createPaymentSession(int certType, int count, String email, String phone);
}
