/*
 * Declares the two Payture wallet calls as Retrofit GET requests that return RxJava Singles; each
 * sends a VWID query value plus a DATA string of semicolon-joined encoded fields built by
 * PaytureDataRequestBuilder.
 */
package ru.bribelia.restaurants.storage.payture;

import retrofit2.http.GET;
import retrofit2.http.Query;

import io.reactivex.Single;

import ru.bribelia.restaurants.domain.payture.PaytureCardList;
import ru.bribelia.restaurants.domain.payture.PaytureRemoveCardResponse;

public interface PaytureApi {

    @GET("vwapi/GetList")
    Single<PaytureCardList> getCards(
            @Query("VWID") String vwid,
            @Query("DATA") String data);

    @GET("vwapi/Remove")
    Single<PaytureRemoveCardResponse> removeCard(
            @Query("VWID") String vwid,
            @Query("DATA") String data
    );

}
