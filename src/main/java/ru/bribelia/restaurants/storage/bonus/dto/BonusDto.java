/*
 * One bonus history entry mapped from JSON: description, certificate, variety, points, a remainder
 * value and a timestamp. The restaurant name is read from the JSON key restaurant. All fields have
 * only getters, so values arrive only through deserialization.
 */
package ru.bribelia.restaurants.storage.bonus.dto;

import com.google.gson.annotations.SerializedName;

public class BonusDto {
    /**
     * Known string values of the variety field.
     */
    public static final String VARIETY_CERTIFICATE = "certificate";
    public static final String VARIETY_RESERVATION = "reservation";
    public static final String VARIETY_REGISTRATION = "registration";
    /**
     * Known string values of the action field, which Gson reads from the JSON key sign.
     */
    public static final String ACTION_ADD = "bonus";
    public static final String ACTION_MINUS = "charge";

    String description;
    String certificate;
    String variety;
    int bonus;
    String timestamp;
    int remainder;
    @SerializedName("restaurant") String restaurantName;
    @SerializedName("sign") String action;

    public String getDescription() {
        return description;
    }

    public String getCertificate() {
        return certificate;
    }

    public String getVariety() {
        return variety;
    }

    public int getBonus() {
        return bonus;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getRestaurantName() {
        return restaurantName;
    }

    public String getAction() {
        return action;
    }

    public int getRemainder() {
        return remainder;
    }
}
