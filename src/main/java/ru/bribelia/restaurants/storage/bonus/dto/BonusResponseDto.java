/*
 * Base of the bonus responses. Subclasses add their payload to the error object and message string
 * held here. Neither has a setter, so both are set only through deserialization.
 */
package ru.bribelia.restaurants.storage.bonus.dto;

import ru.bribelia.restaurants.storage.common.ResponseError;

public class BonusResponseDto {
    public static final String OK = "ok";
    public static final String NO = "no";
    public static final String HAS = "has";
    public static final String AMOUNT = "amount";

    ResponseError error;
    String message;

    public String getMessage() {
        return message;
    }

    public ResponseError getError() {
        return error;
    }
}
