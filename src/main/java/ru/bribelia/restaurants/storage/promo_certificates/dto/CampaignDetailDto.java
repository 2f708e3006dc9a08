/*
 * Gson form of one promo code campaign, copied field by field into PromoCampaign. Some JSON keys
 * differ from the Java names: period maps to activePeriod, url to partnerPage and partner to
 * partnerName. Absent numbers default to 0.
 */
package ru.bribelia.restaurants.storage.promo_certificates.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CampaignDetailDto {
    @SerializedName("period")
    public int activePeriod;
    @SerializedName("value")
    public int value;
    @SerializedName("header")
    public String header;
    @SerializedName("rules_file")
    public String rulesFile;
    @SerializedName("rules")
    public List<String> rules;
    @SerializedName("description")
    public String description;
    @SerializedName("logo")
    public String logo;
    @SerializedName("id")
    public int id;
    @SerializedName("url")
    public String partnerPage;
    @SerializedName("partner")
    public String partnerName;
}
