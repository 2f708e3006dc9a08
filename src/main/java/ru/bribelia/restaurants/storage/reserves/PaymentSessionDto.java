/*
 * Payment-session response body; ReserveStorageImpl maps it to result.url, so a missing result
 * object makes that mapping fail.
 */
package ru.bribelia.restaurants.storage.reserves;

import com.google.gson.annotations.SerializedName;

class PaymentSessionDto {
    String status;
    @SerializedName("error_code") int errorCode;
    @SerializedName("error_message")  String errorMessage;
    
    Result result;

    static class Result {
        String url;
    }
}
