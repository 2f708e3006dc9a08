/*
 * Contract for reservation data used by the domain layer. ReserveStorageImpl fulfils it with
 * ReserveApi calls, and for push subscription it also uses the flag in ReserveCache. Results come
 * back as RxJava Single or Completable.
 */
package ru.bribelia.restaurants.storage.reserves;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.gcm.SettingTableAnswer;
import ru.bribelia.restaurants.domain.reserves.CurrentOrderInfoHolder;
import ru.bribelia.restaurants.domain.reserves.CurrentPrecheck;
import ru.bribelia.restaurants.domain.reserves.PaymentResultModel;
import ru.bribelia.restaurants.domain.reserves.ReservesModel;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;

public interface ReserveStorage {
    /**
     * In ReserveStorageImpl, offset is a page index, not an item offset; each page holds PAGE_SIZE
     * entries.
     */
    Single<ReservesModel> getCurrentReserve(UserInfoModel user, int offset);

    Single<ReservesModel> getHistoryReserve(UserInfoModel user, int offset);

    Completable cancelReserve(String reserveId);

    /**
     * In ReserveStorageImpl, a failed request yields an empty list rather than an error.
     */
    Single<List<RestaurantReservation>> getReserveInRestaurant(UserInfoModel user, String restaurantId);

    Single<CurrentOrderInfoHolder> getCurrentOrderInfo(String reservationId);

    /**
     * Emits true only when the server answers with the exact status "success".
     */
    Single<Boolean> createPrecheckRequest(String reservationId);

    Single<CurrentPrecheck> getPrecheck(String reservationId);

    Single<PaymentResultModel> getPaymentResult(String reservationId);

    Single<RestaurantReservation> getCurrentReservationInfo(String reservationId);

    /**
     * Check if user has a reservation where payment is required
     *
     * @param bribeliaUserId id of the user to check
     * @return Single with true if condition match, else false
     */
    Single<Boolean> hasReservationToPay(Long bribeliaUserId);

    /**
     * invalidTableCode is passed to the server along with the table number, unchanged.
     */
    Single<SettingTableAnswer> setTableNumber(String reservationId, String tableNumber, String invalidTableCode);

    /**
     * Sends the subscription request only when the cached flag is false, then sets the flag to
     * true.
     */
    Completable subscribePaymentPushesIfNotSubscribed(Long bribeliaUserId);

    /**
     * Sends the unsubscribe request only when the cached flag is true, then clears the flag.
     */
    Completable unSubscribePaymentPushes();

    /**
     *
     * @return Single, with url string in result
     */
    Single<String> getPaymentUrlForWebView(String reservationId, String paymentLogin, String paymentPassword);
    
    /**
     * Posts the reservation id as a form field and completes on any successful response.
     */
    Completable activateReservationForTableSelection(String reservationId);
}
