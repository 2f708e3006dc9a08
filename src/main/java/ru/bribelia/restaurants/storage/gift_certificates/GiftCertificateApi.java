/*
 * Retrofit description of the gift certificate endpoints, returning RxJava types that the storage
 * implementation maps into domain objects.
 */
package ru.bribelia.restaurants.storage.gift_certificates;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface GiftCertificateApi {

    /**
     * A path that starts with a slash is resolved against the host root and replaces any base URL
     * path, while paths without a leading slash are appended to the base URL. limit=max is always
     * sent.
     */
    @GET("/mobile/v1/certificate/list?limit=max")
    Single<CertListResponseDto> getCertList(@Query("active") String certActive, @Query("type") String type);

    @GET("gift/certificate/types/")
    Single<CertTypeResponseDto> getCertTypes();

    /**
     * As a Completable, this call reports only success or failure, and any response body is
     * discarded.
     */
    @POST("/mobile/v1/gift/certificate/{cert_id}/send/")
    Completable sendGiftCert(@Path("cert_id") Integer certId, @Body SendGiftCertData data);

    @POST("gift/certificate/pay/")
    Single<CertPaymentSessionDto> getCertPaymentSession(@Body CertData data);

}
