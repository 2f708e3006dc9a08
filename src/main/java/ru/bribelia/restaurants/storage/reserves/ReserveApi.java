package ru.bribelia.restaurants.storage.reserves;

import f.c.a_2;
import f.c.c_2;
import f.c.e_2;
import f.c.f_2;
import f.c.i;
import f.c.o;
import f.c.s;
import f.c.t;

import io.b.b_2;
import io.b.w;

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
     * statuses is the object built by ReserveStorageImpl.statusesToGson, for example
     * {"statuses":["CAME","CREATED_DYNAMIC"]}.
     */
    @o(a = "/api/reservation/byBribeliaUserId")
    w<ReservesModel> getReserves(
            @t(a = "bribelia_user_id") String bribelia_user_id,
            @t(a = "bribelia_rest_id") String bribelia_rest_id,
            @t(a = "restaurant_id") String restaurant_id,
            @t(a = "callcenter") boolean callcenter,
            @t(a = "offset") int offset,
            @t(a = "limit") int limit,
            @t(a = "sortOrder") String sortOrder,
            @t(a = "sortField") String sortField,
            @a_2 com.google.gson.o statuses);

    @o(a = "/api/reservation/{id}/cancel")
    b_2 cancelReserve(@s(a = "id") String reserveId);

    @f_2(a = "sp/api/reservations/{reservationId}/order/")
    w<CurrentOrderInfoHolder> getCurrentOrderInfo(@s(a = "reservationId") String reservationId);

    @o(a = "/sp/api/reservations/{reservationId}/order/precheck")
    w<Status> createPrecheckRequest(@s(a = "reservationId") String reservationId);

    @f_2(a = "/sp/api/reservations/{reservationId}/order/precheck")
    w<CurrentPrecheck> getPrecheck(@s(a = "reservationId") String reservationId);

    @f_2(a = "/api/reservations/{reservationId}/order/payment_status")
    w<PaymentResultModel> getPaymentResult(@s(a = "reservationId") String reservationId);

    @f_2(a = "api/reservation/{reservation_id}")
    w<RestaurantReservation> getCurrentReservationInfo(@s(a = "reservation_id") String reservationId);

    /**
     * ReserveStorageImpl reduces this response to its result flag.
     */
    @f_2(a = "/sp/api/bribelia/users.hasReservationsToPay")
    w<HasReservationResponse> getHasReservationResponse(@t(a = "bribelia_user_id") Long bribeliaUserId);


    /**
     * The reservation id is sent twice: under reservationId here and again inside
     * SettingTableData.
     */
    @o(a = "sp/api/guests.setTable")
    w<SettingTableAnswer> setTableNumber(@t(a = "reservationId") String reservationId,
                                         @a_2 SettingTableData data);

    /**
     * The id goes under the name reservation_id here, unlike reservationId in setTableNumber.
     */
    @e_2
    @o(a = "/sp/api/bribelia/reservation.activateForChangeTable")
    b_2 activateReservationForTableSelection(@c_2(a = "reservation_id") String reservationId);

    @o(a = "sp/api/push.subscribe")
    b_2 subscribePaymentPushes(@a_2 SubscribePushData data);

    /**
     * ReserveStorageImpl sends this with a null user id, so only the device id identifies the
     * subscription.
     */
    @o(a = "sp/api/push.unsubscribe")
    b_2 unSubscribePaymentPushes(@a_2 SubscribePushData data);

    /**
     * ReserveStorageImpl always passes "mobile" as TemplateTag.
     */
    @o(a = "sp/api/payment/init_session")
    w<PaymentSessionDto> getPaymentSession(@i(a = "TemplateTag") String tag, @a_2 SessionRequestParams params);

}
