/*
 * One promo code as the API returns it, with its dates kept as raw strings for DateUtils to parse
 * and its campaign nested inside.
 */
package ru.bribelia.restaurants.storage.promo_certificates.dto;

import com.google.gson.annotations.SerializedName;

public class PromoCertificateDetailDto {
    @SerializedName("code")
    public String code;
    @SerializedName("exchanged")
    public String exchangedDate;
    @SerializedName("expired")
    public String expiredDate;
    @SerializedName("used")
    public String usedTime;
    @SerializedName("campaign")
    public CampaignDetailDto campaign;
}
