/*
 * Paged campaign list response: the shared paging envelope plus the results array of campaigns.
 */
package ru.bribelia.restaurants.storage.promo_certificates.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CampaignsDto extends BasePromoCertificatesModelDto{
    @SerializedName("results")
    public List<CampaignDetailDto> campaignDetailDtoList;
}
