/*
 * Retrofit endpoints for promo code campaigns and the user's promo codes: a paged campaign list
 * filtered by max_value, the user's codes filtered by active state, and a POST that exchanges
 * bonuses for a code.
 */
package ru.bribelia.restaurants.storage.promo_certificates;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import io.reactivex.Single;

import java.util.HashMap;

import ru.bribelia.restaurants.storage.promo_certificates.dto.CampaignsDto;
import ru.bribelia.restaurants.storage.promo_certificates.dto.PromoCertificateDetailDto;
import ru.bribelia.restaurants.storage.promo_certificates.dto.PromoCertificatesDto;

public interface PromoCertificatesApi {
    /**
     * The leading slash makes these paths resolve from the host root and drop any path part of the
     * base URL, unlike ProfileApi's relative paths.
     */
    @GET("/rests/api/promocodecampaings/")
    Single<CampaignsDto> getPromoCodeCampaigns(@Query("max_value") int  maxValue, @Query("offset") int offset, @Query("limit") int limit);

    @GET("/rests/api/my/promocodes?limit=max")
    Single<PromoCertificatesDto> getPromoСodesList(@Query("active") boolean active);

    @POST("/rests/api/my/promocodes/")
    Single<PromoCertificateDetailDto> exchangeBonusesToPromocode(@Body HashMap<String, Object> body);

}
