/*
 * Implements gift certificate storage on top of the Retrofit API and CertificateMapper.
 * Certificate lists are always built together with the type list, because each certificate is
 * matched to its type during mapping. getCertAvailableForGiftSending builds on
 * getCertificatesList, which in turn builds on getCertTypes. Results are cold RxJava streams:
 * requests start on subscription, and a failure in either combined request ends the stream with
 * that error.
 */
package ru.bribelia.restaurants.storage.gift_certificates;

import android.text.TextUtils;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import ru.bribelia.restaurants.domain.certificates.gift_cert.CertPaymentSession;
import ru.bribelia.restaurants.domain.certificates.gift_cert.GiftCertificateType;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;

public class GiftCertificateStorageImpl implements GiftCertificateStorage {
    private final GiftCertificateApi api;
    private final CertificateMapper mapper;

    public GiftCertificateStorageImpl(GiftCertificateApi api, CertificateMapper mapper) {
        this.api = api;
        this.mapper = mapper;
    }

    @Override
    public Single<List<GiftCertificateType>> getCertTypes() {
        // Through the mapper, a null body or a null type list yields an empty list rather than an
        // error.
        return api.getCertTypes().map(new Function<CertTypeResponseDto, List<GiftCertificateType>>() {
            @Override
            public List<GiftCertificateType> apply(CertTypeResponseDto certTypeResponseDto) {
                return mapper.createCertList(certTypeResponseDto);
            }
        });
    }

    @Override
    public Single<List<PlainCertificate>> getCertificatesList(boolean active, String certType) {
        // Certificates and certificate types are requested together and combined
        return Single.zip(api.getCertList(String.valueOf(active), certType).subscribeOn(Schedulers.newThread()),
                getCertTypes().subscribeOn(Schedulers.newThread()),
                new BiFunction<CertListResponseDto, List<GiftCertificateType>, List<PlainCertificate>>() {
                    // Each request is subscribed on its own new thread, so the two run in parallel
                    // and zip waits for both; if either fails, the result fails and this function
                    // is never called. active is sent as the query string "true" or "false".
                    @Override
                    public List<PlainCertificate> apply(CertListResponseDto certListResponseDto,
                                                        List<GiftCertificateType> certTypes) {
                        // certificateList must be non-null here, since getCertificateList iterates
                        // it directly.
                        return getCertificateList(certListResponseDto.certificateList, certTypes);
                    }
        });
    }

    @Override
    public Single<List<PlainCertificate>> getCertAvailableForGiftSending(final int certType) {
        // Active gift certificates of the given type that have not been sent yet
        return getCertificatesList(true, "gift")
                .flattenAsObservable(new Function<List<PlainCertificate>, Iterable<PlainCertificate>>() {
                    @Override
                    public Iterable<PlainCertificate> apply(List<PlainCertificate> plainCertificates) {
                        // The list is emitted item by item so that each certificate can be
                        // filtered on its own; toList then gathers the survivors back, giving an
                        // empty list when none match.
                        return plainCertificates;
                    }
                })
                .filter(new Predicate<PlainCertificate>() {
                    @Override
                    public boolean test(PlainCertificate plainCertificate) {
                        // A certificate is kept only if sent is null or empty and its resolved
                        // type matches. For certType 3, an unsent certificate of type 3 stays,
                        // while one with a sent value or with no resolved type is dropped. The
                        // null check must come before getType to avoid a NullPointerException.
                        return TextUtils.isEmpty(plainCertificate.getSent()) &&
                                plainCertificate.getGiftCertificateType() != null &&
                                plainCertificate.getGiftCertificateType().getType() == certType;
                    }
                })
                .toList();
    }

    private List<PlainCertificate> getCertificateList(List<CertificateDto> dtoList,
                                                      List<GiftCertificateType> certTypes) {
        List<PlainCertificate> certificates = new ArrayList<>();
        // Response order is preserved, and each DTO is mapped against the same shared type list.
        for (CertificateDto dto : dtoList) {
            certificates.add(mapper.getCertificate(dto, certTypes));
        }
        return certificates;
    }

    @Override
    public io.reactivex.Completable sendGiftCert(Integer certId, String name, String phone, String email) {
        // Only the certificate id goes in the path; the SendGiftCertData object becomes the
        // request body.
        SendGiftCertData data = new SendGiftCertData(name, phone, email);
        return api.sendGiftCert(certId, data);
    }

    @Override
    public Single<CertPaymentSession> createPaymentSession(int certType, int count, String email, String phone) {
        // The request body is built from the four arguments, and the reply is converted by the
        // mapper, which sets success only for the exact value "ok".
        return api.getCertPaymentSession(new CertData(certType, count, email, phone))
                .map(new Function<CertPaymentSessionDto, CertPaymentSession>() {
                    @Override
                    public CertPaymentSession apply(CertPaymentSessionDto dto) {
                        return mapper.createPaymentSession(dto);
                    }
                });
    }
}
