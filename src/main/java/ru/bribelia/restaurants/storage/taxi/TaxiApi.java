/*
 * A Retrofit interface with one GET call that returns taxi info as an RxJava Single for
 * coordinates sent as rll.
 */
package ru.bribelia.restaurants.storage.taxi;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

import io.reactivex.Single;

public interface TaxiApi {

    @Headers(value = "YaTaxi-Api-Key:YOUR_API_KEY")
    @GET("taxi_info?clid=YOUR_CLIENT_ID")
    Single<TaxiInfo> getTaxiInfo(@Query("rll") String coordinates);
}
