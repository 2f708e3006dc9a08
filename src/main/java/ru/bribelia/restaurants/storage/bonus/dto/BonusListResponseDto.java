/*
 * Abstract base for paged bonus responses that adds the page count read from page_count.
 */
package ru.bribelia.restaurants.storage.bonus.dto;

import com.google.gson.annotations.SerializedName;

public abstract class BonusListResponseDto extends BonusResponseDto {
    @SerializedName("page_count") int pageCount;

    public int getPageCount() {
        return pageCount;
    }
}
