/*
 * Read-only description of one bonus action: code, visibility and charge flags, header, amount,
 * action text, active flag, type and annotation. The fields are package-private and have only
 * getters, so they are filled by deserialization and not by this code.
 */
package ru.bribelia.restaurants.storage.bonus.dto;

public class BonusActionDto {
    /**
     * Known string values of the type field.
     */
    public static final String FEEDBACK = "feedback";
    public static final String REGISTRATION_TYPE = "registration";
    public static final String RESERVATION_TYPE = "reservation";
    int code;
    boolean visible;
    boolean charge;
    String header;
    int amount;
    String action;
    boolean active;
    String type;
    String annotation;

    public int getCode() {
        return code;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isCharge() {
        return charge;
    }

    public String getHeader() {
        return header;
    }

    public int getAmount() {
        return amount;
    }

    public String getAction() {
        return action;
    }

    public boolean isActive() {
        return active;
    }

    public String getType() {
        return type;
    }

    public String getAnnotation() {
        return annotation;
    }
}
