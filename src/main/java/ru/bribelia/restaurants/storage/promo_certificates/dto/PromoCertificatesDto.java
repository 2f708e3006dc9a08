/*
 * Paged promo code list response: the shared paging envelope plus the results array of promo
 * codes.
 */
package ru.bribelia.restaurants.storage.promo_certificates.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromoCertificatesDto extends BasePromoCertificatesModelDto{
    @SerializedName("results")
    public List<PromoCertificateDetailDto> promoCertificateDetailDtoList;
}
