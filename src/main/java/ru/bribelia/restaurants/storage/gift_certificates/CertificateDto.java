/*
 * Raw certificate record parsed by Gson from the list response and turned into a PlainCertificate
 * by CertificateMapper. Boxed types let absent JSON keys stay null instead of defaulting to false
 * or zero. The mapper checks only that giftTypeId is non-null before looking up the certificate's
 * type.
 */
package ru.bribelia.restaurants.storage.gift_certificates;

import com.google.gson.annotations.SerializedName;

public class CertificateDto {
    @SerializedName("timestamp_iso")
    public String timestampIso;
    @SerializedName("used")
    public Boolean used;
    @SerializedName("expired")
    public Boolean expired;
    @SerializedName("restaurant")
    public String restaurant;
    @SerializedName("amount")
    public Integer amount;
    @SerializedName("code")
    public String code;
    @SerializedName("type")
    public String type;
    @SerializedName("reservation_id")
    public String reservationId;
    @SerializedName("phone")
    public String phone;
    @SerializedName("email")
    public String email;
    @SerializedName("id")
    public Integer id;
    @SerializedName("rid")
    public Integer rid;
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("city_id")
    public Integer cityId;
    @SerializedName("gift_type_id")
    public Integer giftTypeId;
    @SerializedName("expiration_datetime")
    String expirationDatetime;
    @SerializedName("expiration_datetime_iso")
    String expirationDatetimeIso;
    @SerializedName("use_timestamp")
    String usedTimestamp;
    @SerializedName("use_timestamp_iso")
    String usedTimestampIso;
    /**
     * Without a SerializedName annotation, Gson reads this from the JSON key "sent"; a null or
     * empty value marks the certificate as not yet sent when gift certificates are filtered.
     */
    String sent;

}
