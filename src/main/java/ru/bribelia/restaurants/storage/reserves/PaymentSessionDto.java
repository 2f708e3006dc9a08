package ru.bribelia.restaurants.storage.reserves;

import com.google.gson.a.c_2;

/**
 * Response of the init_session call; getPaymentUrlForWebView reads only result.url.
 */
class PaymentSessionDto {
    String status;
    @c_2(a = "error_code") int errorCode;
    @c_2(a = "error_message")  String errorMessage;
    
    Result result;

    static class Result {
        String url;
    }
}
