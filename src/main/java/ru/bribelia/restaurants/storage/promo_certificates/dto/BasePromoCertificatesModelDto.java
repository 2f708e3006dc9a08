/*
 * Gson-mapped paging envelope for list responses, holding the count and references to the next and
 * previous pages. Absent fields stay 0 or null.
 */
package ru.bribelia.restaurants.storage.promo_certificates.dto;

import com.google.gson.annotations.SerializedName;

public class BasePromoCertificatesModelDto {
    @SerializedName("count")
    public int count;
    @SerializedName("next")
    public String nextPageReference;
    @SerializedName("previous")
    public String previousPageReference;

}
