/*
 * Converts certificate DTOs from the network layer into domain objects: single certificates with
 * their matching gift type, the list of gift certificate types, and payment sessions.
 * getCertificate expects the type list already built by createCertList, because it resolves each
 * certificate's giftTypeId against that list by linear search. A new DateUtils is created for each
 * certificate to parse its date strings.
 */
package ru.bribelia.restaurants.storage.gift_certificates;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.domain.certificates.gift_cert.CertPaymentSession;
import ru.bribelia.restaurants.domain.certificates.gift_cert.GiftCertificateType;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.utils.DateUtils;

public class CertificateMapper {
    private static final String CERTIFICATE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";

    CertificateMapper() {

    }

    /**
     * Builds a PlainCertificate and attaches the type whose getType equals giftTypeId. The type
     * stays null when giftTypeId is absent or no entry matches; for example, giftTypeId 2 with
     * types [1, 2] attaches the second type.
     */
    PlainCertificate getCertificate(CertificateDto certificate, List<GiftCertificateType> certTypes) {
        DateUtils dateUtils = new DateUtils();
        GiftCertificateType giftCertType = null;
        if (certificate.giftTypeId != null) {
            giftCertType = findGiftCertType(certTypes, certificate.giftTypeId);
        }

        // Strings from fields ending in _iso go through parseDateWithZone and the others through
        // parseDateMicros; expirationDatetime is filled from the ISO expiration string.
        return new PlainCertificate.Builder()
                .expirationDatetime(dateUtils.parseDateWithZone(certificate.expirationDatetimeIso))
                .timestamp(dateUtils.parseDateMicros(certificate.timestamp))
                .timestampIso(dateUtils.parseDateWithZone(certificate.timestampIso))
                .used(certificate.used).expired(certificate.expired).restaurant(certificate.restaurant)
                .amount(certificate.amount).code(certificate.code).type(certificate.type)
                .reservationId(certificate.reservationId)
                .usedTimestamp(dateUtils.parseDateMicros(certificate.usedTimestamp))
                .usedTimestampIso(dateUtils.parseDateWithZone(certificate.usedTimestampIso))
                .phone(certificate.phone).email(certificate.email).id(certificate.id).restaurantId(certificate.rid)
                .sent(certificate.sent)
                .giftCertType(giftCertType)
                .build();

    }

    /**
     * Returns the first match in list order, so duplicate type ids resolve to the earliest entry.
     */
    private GiftCertificateType findGiftCertType(List<GiftCertificateType> certTypes, int giftTypeId) {
        for (GiftCertificateType certType : certTypes) {
            if (certType.getType() == giftTypeId) {
                return certType;
            }
        }
        return null;
    }

    /**
     * Always returns a new list that keeps the server order; it is empty when the response or its
     * type list is null.
     */
    List<GiftCertificateType> createCertList(CertTypeResponseDto certTypeResponseDto) {
        List<GiftCertificateType> giftCertTypeList = new ArrayList<>();
        if (certTypeResponseDto != null && certTypeResponseDto.certificateTypeDtos != null) {
            for (CertificateTypeDto certDto : certTypeResponseDto.certificateTypeDtos) {
                giftCertTypeList.add(createGiftCertImpl(certDto));
            }
        }
        return giftCertTypeList;
    }

    /**
     * Copies the nominal, both gradients and the active days, and uses the DTO id as the type
     * value that findGiftCertType compares against.
     */
    private GiftCertificateType createGiftCertImpl(CertificateTypeDto dto) {
        return new GiftCertificateType.Builder()
                .nominal(dto.nominal).gradientStart(dto.gradientStart).gradientEnd(dto.gradientEnd)
                .daysActive(dto.daysActive).type(dto.id)
                .build();
    }

    CertPaymentSession createPaymentSession(CertPaymentSessionDto dto) {
        // Only the exact string "ok" counts as success, so "OK" or "error" give false; a null
        // success field throws NullPointerException here.
        boolean isSuccess = dto.success.equals("ok");
        return new CertPaymentSession(isSuccess, dto.url);
    }

}
