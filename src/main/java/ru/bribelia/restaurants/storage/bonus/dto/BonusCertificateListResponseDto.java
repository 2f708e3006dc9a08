/*
 * Paged bonus response whose certificate_list JSON array becomes certificateList; the page count
 * and error come from the parent classes.
 */
package ru.bribelia.restaurants.storage.bonus.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BonusCertificateListResponseDto extends BonusListResponseDto {
    @SerializedName("certificate_list")
    List<BonusCertificateDto> certificateList;

    public List<BonusCertificateDto> getCertificateList() {
        return certificateList;
    }
}
