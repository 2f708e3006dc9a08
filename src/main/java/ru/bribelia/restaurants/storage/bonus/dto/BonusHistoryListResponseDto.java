/*
 * Paged bonus response whose bonus_list JSON array becomes the history entries; the page count is
 * inherited.
 */
package ru.bribelia.restaurants.storage.bonus.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BonusHistoryListResponseDto extends BonusListResponseDto {
    @SerializedName("bonus_list") List<BonusDto> bonusList;

    public List<BonusDto> getBonusList() {
        return bonusList;
    }
}
