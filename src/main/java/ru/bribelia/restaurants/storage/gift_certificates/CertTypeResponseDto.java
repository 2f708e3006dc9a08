/*
 * Gson target for the certificate type list; the mapper turns a null response or a null list into
 * an empty list.
 */
package ru.bribelia.restaurants.storage.gift_certificates;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CertTypeResponseDto {

    @SerializedName("certificate_types")
    public List<CertificateTypeDto> certificateTypeDtos = null;
    @SerializedName("message")
    public String message;
}
