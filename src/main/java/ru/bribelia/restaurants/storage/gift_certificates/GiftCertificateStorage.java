package ru.bribelia.restaurants.storage.gift_certificates;

import io.b.b_2;
import io.b.w;

import java.util.List;

import ru.bribelia.restaurants.domain.certificates.gift_cert.CertPaymentSession;
import ru.bribelia.restaurants.domain.certificates.gift_cert.GiftCertificateType;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;

/**
 * Gift certificate access. Every list call maps results into domain objects, including their
 * resolved types.
 */
public interface GiftCertificateStorage {
    w<List<GiftCertificateType>> getCertTypes();

    /**
     * active reaches the server as the string true or false.
     */
    w<List<PlainCertificate>> getCertificatesList(boolean active, String type);

    w<List<PlainCertificate>> getCertAvailableForGiftSending(int certType);

    b_2 sendGiftCert(Integer certId, String name, String phone, String email);

    w<CertPaymentSession> createPaymentSession(int certType, int count, String email, String phone);
}
