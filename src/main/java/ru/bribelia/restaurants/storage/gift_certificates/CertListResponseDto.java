/*
 * Gson target for the certificate list response. Any key missing from the JSON leaves its field
 * null, including certificateList, which the storage layer iterates without a null check.
 */
package ru.bribelia.restaurants.storage.gift_certificates;

import com.google.gson.annotations.SerializedName;

import java.util.List;

class CertListResponseDto {

    @SerializedName("certificate_list")
    public List<CertificateDto> certificateList = null;
    @SerializedName("total")
    public Integer total;
    @SerializedName("page_count")
    public Integer pageCount;
    @SerializedName("message")
    public String message;
}
