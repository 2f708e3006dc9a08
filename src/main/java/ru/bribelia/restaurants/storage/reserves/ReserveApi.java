/*
 * Retrofit interface declaring the HTTP endpoints for reservation lists, cancellation, orders,
 * prechecks, payment status, table selection, push subscription and payment sessions. Each method
 * returns an RxJava Single holding the parsed body, or a Completable where only success matters.
 * ReserveStorageImpl is the caller in this code: it builds the request bodies and maps the
 * responses. Some paths start with a slash and some do not, which changes how Retrofit joins them
 * to the base URL.
 */
package ru.bribelia.restaurants.storage.reserves;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import io.reactivex.Completable;
import io.reactivex.Single;

import ru.bribelia.restaurants.domain.gcm.SettingTableAnswer;
import ru.bribelia.restaurants.domain.reserves.CurrentOrderInfoHolder;
import ru.bribelia.restaurants.domain.reserves.CurrentPrecheck;
import ru.bribelia.restaurants.domain.reserves.PaymentResultModel;
import ru.bribelia.restaurants.domain.reserves.ReservesModel;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.domain.reserves.Status;
import ru.bribelia.restaurants.storage.gcm.SettingTableData;

public interface ReserveApi {
    /**
     * The date sort, page window and caller flag travel as query parameters. The status filter
     * travels as a JSON body shaped like {"statuses":[...]}.
     */
    @POST("/api/reservation/byBribeliaUserId")
    Single<ReservesModel> getReserves(
            @Query("bribelia_user_id") String bribelia_user_id,
            @Query("bribelia_rest_id") String bribelia_rest_id,
            @Query("restaurant_id") String restaurant_id,
            @Query("callcenter") boolean callcenter,
            @Query("offset") int offset,
            @Query("limit") int limit,
            @Query("sortOrder") String sortOrder,
            @Query("sortField") String sortField,
            @Body com.google.gson.JsonObject statuses);

    @POST("/api/reservation/{id}/cancel")
    Completable cancelReserve(@Path("id") String reserveId);

    /**
     * Retrofit resolves a path with no leading slash against the base URL's own path. A
     * slash-prefixed path resolves from the host root instead.
     */
    @GET("sp/api/reservations/{reservationId}/order/")
    Single<CurrentOrderInfoHolder> getCurrentOrderInfo(@Path("reservationId") String reservationId);

    @POST("/sp/api/reservations/{reservationId}/order/precheck")
    Single<Status> createPrecheckRequest(@Path("reservationId") String reservationId);

    @GET("/sp/api/reservations/{reservationId}/order/precheck")
    Single<CurrentPrecheck> getPrecheck(@Path("reservationId") String reservationId);

    @GET("/api/reservations/{reservationId}/order/payment_status")
    Single<PaymentResultModel> getPaymentResult(@Path("reservationId") String reservationId);

    @GET("api/reservation/{reservation_id}")
    Single<RestaurantReservation> getCurrentReservationInfo(@Path("reservation_id") String reservationId);

    /**
     * The id is a boxed Long; Retrofit drops a query parameter whose value is null.
     */
    @GET("/sp/api/bribelia/users.hasReservationsToPay")
    Single<HasReservationResponse> getHasReservationResponse(@Query("bribelia_user_id") Long bribeliaUserId);


    /**
     * The reservation id goes in the query string, and ReserveStorageImpl also puts it inside the
     * body.
     */
    @POST("sp/api/guests.setTable")
    Single<SettingTableAnswer> setTableNumber(@Query("reservationId") String reservationId,
                                         @Body SettingTableData data);

    @FormUrlEncoded
    @POST("/sp/api/bribelia/reservation.activateForChangeTable")
    Completable activateReservationForTableSelection(@Field("reservation_id") String reservationId);

    @POST("sp/api/push.subscribe")
    Completable subscribePaymentPushes(@Body SubscribePushData data);

    @POST("sp/api/push.unsubscribe")
    Completable unSubscribePaymentPushes(@Body SubscribePushData data);

    /**
     * The TemplateTag header is set by the caller; ReserveStorageImpl always sends "mobile".
     */
    @POST("sp/api/payment/init_session")
    Single<PaymentSessionDto> getPaymentSession(@Header("TemplateTag") String tag, @Body SessionRequestParams params);

}
