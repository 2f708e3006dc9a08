/*
 * Turns ReserveStorage requests into ReserveApi calls. It adds paging, status filters and sorting
 * to the reservation lists, and maps responses into booleans, lists or URLs. Push subscription
 * goes through ReserveCache first: the cached flag decides whether the server is called, and the
 * flag changes only after the server call completes. Some methods turn errors into defaults (an
 * empty list, or false), while the rest pass API errors through unchanged.
 */
package ru.bribelia.restaurants.storage.reserves;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.functions.Function;
import io.reactivex.Single;

import java.util.Collections;
import java.util.List;

import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.gcm.SettingTableAnswer;
import ru.bribelia.restaurants.domain.reserves.CurrentOrderInfoHolder;
import ru.bribelia.restaurants.domain.reserves.CurrentPrecheck;
import ru.bribelia.restaurants.domain.reserves.PaymentResultModel;
import ru.bribelia.restaurants.domain.reserves.ReservesModel;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.domain.reserves.Status;
import ru.bribelia.restaurants.storage.gcm.SettingTableData;

public class ReserveStorageImpl implements ReserveStorage {

    /**
     * Page size for the current and history lists. The restaurant lookup asks for a fixed 100
     * instead.
     */
    public static final int PAGE_SIZE = 10;
    public static final String DATE_SORT_FIELD = "date";
    public static final String ASC = "asc";
    public static final String DESC = "desc";
    /**
     * Status names are sent verbatim in the "statuses" body. The current and history sets do not
     * overlap, so one reservation shows up in only one of the two lists.
     */
    public static final String[] CURRENT_RESERVE_STATUSES = {"CAME", "CREATED_DYNAMIC", "CREATED_STATIC", "CONFIRMED", "OVERDUE"};
    public static final String[] HISTORY_RESERVE_STATUSES = {"CLOSED", "DID_NOT_COME", "CANCELED_BY_USER", "CANCELED_BY_ORGANIZATION"};
    public static final String[] RESTAURANT_RESERVE_STATUSES = {"CAME", "CREATED_DYNAMIC"};

    private final ReserveApi reserveApi;
    private final ReserveCache cache;
    /**
     * Device id sent with every push subscribe and unsubscribe request.
     */
    private final String deviceId;

    public ReserveStorageImpl(ReserveApi reserveApi, ReserveCache cache, String deviceId) {
        this.reserveApi = reserveApi;
        this.cache = cache;

        this.deviceId = deviceId;
    }


    /**
     * The page index becomes an item offset: for example, offset 2 gives item offset 20 and limit
     * 10, which is items 20 to 29, newest first.
     */
    public Single<ReservesModel> getCurrentReserve(UserInfoModel user, int offset) {
        return getReserveModel(user, null, DESC, offset * PAGE_SIZE, PAGE_SIZE, CURRENT_RESERVE_STATUSES);
    }

    public Single<ReservesModel> getHistoryReserve(UserInfoModel user, int offset) {
        return getReserveModel(user, null, DESC, offset * PAGE_SIZE, PAGE_SIZE, HISTORY_RESERVE_STATUSES);
    }

    public Completable cancelReserve(String reserveId) {
        return reserveApi.cancelReserve(reserveId);
    }

    @Override
    public Single<List<RestaurantReservation>> getReserveInRestaurant(
            UserInfoModel user, String restaurantId) {

        // Fetches one window of up to 100 reservations in the CAME or CREATED_DYNAMIC states for
        // the restaurant. Any failure is swallowed here and becomes an empty list.
        return getReserveModel(user, restaurantId, DESC, 0, 100, RESTAURANT_RESERVE_STATUSES)
                .map(new Function<ReservesModel, List<RestaurantReservation>>() {
                    @Override
                    public List<RestaurantReservation> apply(ReservesModel reservesModel) {
                        return reservesModel.getReservations();
                    }
                })
                .onErrorReturn(new Function<Throwable, List<RestaurantReservation>>() {
                    @Override
                    public List<RestaurantReservation> apply(Throwable throwable) {
                        return Collections.emptyList();
                    }
                });
    }

    /**
     * Shared query builder for all three list methods. Sorting is always by date, in the order the
     * caller passes.
     */
    Single<ReservesModel> getReserveModel(UserInfoModel user, String restaurantId,
                                                    String sortOrder, int offset, int limit, String... statuses) {
        // When the user-info check fails, no request is made and an empty ReservesModel is emitted
        // instead.
        if (!user.isUserInfoExist()) {
            return Single.just(new ReservesModel());
        }

        // bribelia_rest_id is always null and callcenter always true for these queries.
        return reserveApi.getReserves(String.valueOf(user.getId()),
                null, restaurantId, true, offset, limit, sortOrder, DATE_SORT_FIELD,
                statusesToGson(statuses));
    }

    /**
     * Builds the filter body, for example ("CAME", "CREATED_DYNAMIC") becomes
     * {"statuses":["CAME","CREATED_DYNAMIC"]}. With no statuses, the array is empty.
     */
    public JsonObject statusesToGson(String... statuses) {
        JsonObject gson = new JsonObject();
        JsonArray array = new JsonArray();

        for (String s : statuses) {
            array.add(s);
        }

        gson.add("statuses", array);

        return gson;
    }

    public Single<CurrentOrderInfoHolder> getCurrentOrderInfo(String reservationId) {
        return reserveApi.getCurrentOrderInfo(reservationId);
    }

    @Override
    public Single<Boolean> createPrecheckRequest(String reservationId) {
        return reserveApi.createPrecheckRequest(reservationId)
                .map(new Function<Status, Boolean>() {
                    @Override
                    public Boolean apply(Status status) {
                        // The comparison is case-sensitive, and a null status gives false rather
                        // than an exception.
                        return "success".equals(status.getStatus());
                    }
                });
    }

    @Override
    public Single<CurrentPrecheck> getPrecheck(String reservationId) {
        return reserveApi.getPrecheck(reservationId);
    }

    @Override
    public Single<PaymentResultModel> getPaymentResult(String reservationId) {
        return reserveApi.getPaymentResult(reservationId);
    }

    public Single<RestaurantReservation> getCurrentReservationInfo(String reservationId) {
        return reserveApi.getCurrentReservationInfo(reservationId);
    }

    @Override
    public Single<Boolean> hasReservationToPay(Long bribeliaUserId) {
        return reserveApi.getHasReservationResponse(bribeliaUserId)
                .map(new Function<HasReservationResponse, Boolean>() {
                    @Override
                    public Boolean apply(HasReservationResponse response) {
                        // The primitive boolean is boxed. Errors from the request or from parsing
                        // are logged by the next step and turned into false, so this Single never
                        // fails.
                        return response.result;
                    }
                })
                .onErrorReturn(new Function<Throwable, Boolean>() {
                    @Override
                    public Boolean apply(Throwable throwable) {
                        throwable.printStackTrace();
                        return false;
                    }
                });
    }

    @Override
    public Single<SettingTableAnswer> setTableNumber(String reservationId, String tableNumber, String invalidTableCode) {
        // The body repeats the reservation id that is also sent as a query parameter.
        return reserveApi.setTableNumber(reservationId,
                new SettingTableData(reservationId, tableNumber, invalidTableCode));
    }

    @Override
    public Completable activateReservationForTableSelection(String reservationId) {
        return reserveApi.activateReservationForTableSelection(reservationId);
    }

    @Override
    public Completable subscribePaymentPushesIfNotSubscribed(final Long bribeliaUserId) {
        // Reads the cached flag first and skips the network call when it is already true. The flag
        // is written only after the server call succeeds, so a failed call leaves it false and the
        // next call tries again.
        return cache.isSubscribedToPushes()
                .flatMapCompletable(new Function<Boolean, io.reactivex.CompletableSource>() {
                    @Override
                    public io.reactivex.CompletableSource apply(Boolean isSubscribed) {
                        return isSubscribed ?
                                Completable.complete() :
                                reserveApi.subscribePaymentPushes(new SubscribePushData(bribeliaUserId, deviceId))
                                        .andThen(cache.setSubscribedToPushes(true));
                    }
                });
    }

    @Override
    public Completable unSubscribePaymentPushes() {
        return cache.isSubscribedToPushes()
                .flatMapCompletable(new Function<Boolean, io.reactivex.CompletableSource>() {
                    @Override
                    public io.reactivex.CompletableSource apply(Boolean isSubscribed) {
                        return isSubscribed ?
                                reserveApi.unSubscribePaymentPushes(new SubscribePushData(null, deviceId))
                                        .andThen(cache.setSubscribedToPushes(false)) : Completable.complete();
                    }
                });
    }

    @Override
    public Single<String> getPaymentUrlForWebView(String reservationId,
                                             String paymentLogin,
                                             String paymentPassword) {
        // The "mobile" value fills the TemplateTag header; the login and password go in the JSON
        // body.
        return reserveApi
                .getPaymentSession("mobile", new SessionRequestParams(reservationId, paymentLogin, paymentPassword))
                .map(new Function<PaymentSessionDto, String>() {
                    @Override
                    public String apply(PaymentSessionDto dto) {
                        // If the response has no result object, this throws a
                        // NullPointerException, which RxJava's map turns into an error on the
                        // Single.
                        return dto.result.url;
                    }
                });
    }

}
