package ru.bribelia.restaurants.storage.reserves;

import io.b.b_2;
import io.b.w;

import java.util.List;

import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.gcm.SettingTableAnswer;
import ru.bribelia.restaurants.domain.reserves.CurrentOrderInfoHolder;
import ru.bribelia.restaurants.domain.reserves.CurrentPrecheck;
import ru.bribelia.restaurants.domain.reserves.PaymentResultModel;
import ru.bribelia.restaurants.domain.reserves.ReservesModel;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;

/**
 * In ReserveStorageImpl the paging offset is a page number, not an item count.
 */
public interface ReserveStorage {
    w<ReservesModel> getCurrentReserve(UserInfoModel user, int offset);

    w<ReservesModel> getHistoryReserve(UserInfoModel user, int offset);

    b_2 cancelReserve(String reserveId);

    w<List<RestaurantReservation>> getReserveInRestaurant(UserInfoModel user, String restaurantId);

    w<CurrentOrderInfoHolder> getCurrentOrderInfo(String reservationId);

    /**
     * True only when the server status is "success".
     */
    w<Boolean> createPrecheckRequest(String reservationId);

    w<CurrentPrecheck> getPrecheck(String reservationId);

    w<PaymentResultModel> getPaymentResult(String reservationId);

    w<RestaurantReservation> getCurrentReservationInfo(String reservationId);

    /**
     * Check if user has a reservation where payment is required
     *
     * @param bribeliaUserId id of the user to check
     * @return Single with true if condition match, else false
     */
    w<Boolean> hasReservationToPay(Long bribeliaUserId);

    w<SettingTableAnswer> setTableNumber(String reservationId, String tableNumber, String invalidTableCode);

    /**
     * Skips the server call when the local flag already says subscribed.
     */
    b_2 subscribePaymentPushesIfNotSubscribed(Long bribeliaUserId);

    /**
     * Calls the server only when the local flag says subscribed, and clears the flag in that case.
     */
    b_2 unSubscribePaymentPushes();

    /**
     *
     * @return Single, with url string in result
     */
    w<String> getPaymentUrlForWebView(String reservationId, String paymentLogin, String paymentPassword);
    
    b_2 activateReservationForTableSelection(String reservationId);
}
