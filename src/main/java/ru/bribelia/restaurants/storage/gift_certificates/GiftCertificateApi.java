package ru.bribelia.restaurants.storage.gift_certificates;

import io.b.b_2;
import io.b.w;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit resolves the paths that start with a slash from the host root. The other two resolve
 * relative to the base URL.
 */
public interface GiftCertificateApi {

    /**
     * limit=max is fixed in the path, so all matching certificates come back in one request.
     */
    @GET("/mobile/v1/certificate/list?limit=max")
    w<CertListResponseDto> getCertList(@Query("active") String certActive, @Query("type") String type);

    @GET("gift/certificate/types/")
    w<CertTypeResponseDto> getCertTypes();

    @POST("/mobile/v1/gift/certificate/{cert_id}/send/")
    b_2 sendGiftCert(@Path("cert_id") Integer certId, @Body SendGiftCertData data);

    @POST("gift/certificate/pay/")
    w<CertPaymentSessionDto> getCertPaymentSession(@Body CertData data);

}
