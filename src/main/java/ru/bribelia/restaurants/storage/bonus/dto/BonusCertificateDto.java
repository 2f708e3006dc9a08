/*
 * One bonus certificate as Gson maps it from JSON. @SerializedName binds snake_case keys such as
 * expiration_datetime, city_id and use_timestamp to camel-case fields, while code, expired, used,
 * timestamp and amount keep their JSON names. Dates and times stay as raw strings and are not
 * parsed here.
 */
package ru.bribelia.restaurants.storage.bonus.dto;

import com.google.gson.annotations.SerializedName;

public class BonusCertificateDto {
    String code;
    boolean expired;
    boolean used;
    String timestamp;
    @SerializedName("expiration_datetime") String expirationDatetime;
    /**
     * The JSON key rid holds the restaurant's numeric id.
     */
    @SerializedName("rid") int restaurantId;
    @SerializedName("city_id") int restaurantCityId;
    @SerializedName("restaurant") String restaurantName;
    @SerializedName("reservation_id") String reservationId;
    @SerializedName("use_timestamp") String useTimestamp;
    int amount;

    public String getTimestamp() {
        return timestamp;
    }

    public String getExpirationDatetime() {
        return expirationDatetime;
    }

    public String getCode() {
        return code;
    }

    public boolean isExpired() {
        return expired;
    }

    public boolean isUsed() {
        return used;
    }

    public int getRestaurantId() {
        return restaurantId;
    }

    public int getRestaurantCityId() {
        return restaurantCityId;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getReservationId() {
        return reservationId;
    }

    public String getUseTimestamp() {
        return useTimestamp;
    }

    public int getAmount() {
        return amount;
    }
}
