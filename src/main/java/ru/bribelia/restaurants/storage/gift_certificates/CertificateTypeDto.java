/*
 * Gson target for one certificate type entry; CertificateMapper copies every field except slope
 * into a GiftCertificateType, with id becoming the type value.
 */
package ru.bribelia.restaurants.storage.gift_certificates;

import com.google.gson.annotations.SerializedName;

class CertificateTypeDto {

    @SerializedName("gradient_start")
    String gradientStart;
    @SerializedName("days_active")
    Integer daysActive;
    @SerializedName("gradient_end")
    String gradientEnd;
    @SerializedName("nominal")
    Integer nominal;
    @SerializedName("slope")
    public String slope;
    @SerializedName("id")
    public Integer id;
}
