/*
 * Resolves the signed-in app user from UserCache, finds that user's Payture credentials and uses
 * them to call the Payture wallet API. Credentials come from PaytureCache first. getPaytureUser
 * and getCards fall back to fetching them through UserApi and caching the result, while removeCard
 * works only with cached credentials. Each request is built with a fresh PaytureDataRequestBuilder
 * and sent with the VWID of the current endpoints configuration.
 */
package ru.bribelia.restaurants.storage.payture;

import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.payture.PaytureCardList;
import ru.bribelia.restaurants.domain.payture.PaytureRemoveCardResponse;
import ru.bribelia.restaurants.domain.payture.PaytureUserData;
import ru.bribelia.restaurants.domain.reserves.CurrentOrderInfo;
import ru.bribelia.restaurants.domain.reserves.CurrentOrderSumInfo;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.storage.endpoints.EndpointsConfigurationManager;
import ru.bribelia.restaurants.storage.payture.exception.PaytureUserNotFoundException;
import ru.bribelia.restaurants.storage.user.UserApi;
import ru.bribelia.restaurants.storage.user.UserCache;
import ru.bribelia.restaurants.storage.user.exception.NotAuthException;

public class PaytureStorageImpl implements PaytureStorage {

    private final PaytureCache cache;
    private final UserCache bribeliaRestUserCache;
    private final PaytureApi api;
    private final UserApi userApi;
    private final EndpointsConfigurationManager configurationStorage;

    public PaytureStorageImpl(PaytureApi api, PaytureCache cache,
            UserCache bribeliaRestUserCache, EndpointsConfigurationManager configurationStorage,
            UserApi userApi) {
        this.api = api;
        this.cache = cache;
        this.bribeliaRestUserCache = bribeliaRestUserCache;
        this.configurationStorage = configurationStorage;
        this.userApi = userApi;
    }

    @Override
    public Single<PaytureUserData> getPaytureUser() {
        // Fails with NotAuthException when no app user is stored. Otherwise cached credentials
        // win, and createNewPaytureUserData is subscribed only when the cache is empty. Its result
        // is saved before it is emitted, so the next call finds it cached.
        return getBribeliaRestUserInfo()
                .flatMap(new Function<UserInfoModel, SingleSource<? extends PaytureUserData>>() {
                    @Override
                    public SingleSource<? extends PaytureUserData> apply(final UserInfoModel userInfoModel) {
                        // The fallback is a Single turned into a Maybe, so it always emits or
                        // errors and toSingle never meets an empty source.
                        return cache.getUser(userInfoModel)
                                .switchIfEmpty(createNewPaytureUserData(userInfoModel).toMaybe())
                                .toSingle();
                    }
                });
    }

    /**
     * Maps an order to a Pay session request, sending the sum as Amount in rounded hundredths and
     * as Total in plain decimal form. For sumToPay 12.5, Amount is 1250 and Total is "12.5";
     * Product is empty and so is left out of DATA.
     */
    private PaytureDataRequestBuilder createBuilder(CurrentOrderSumInfo currentOrderSumInfo) {
        CurrentOrderInfo currentOrderInfo = currentOrderSumInfo.getCurrentOrderInfo()
                .getCurrentOrderInfo();
        RestaurantReservation reservationInfo = currentOrderSumInfo.getReservationInfo();
        double sumToPay = reservationInfo.getSumToPay();
        return new PaytureDataRequestBuilder()
                .buildDataForGetSessionRequest(reservationInfo.getReservationId(),
                        currentOrderInfo.getOrderId(), (int) Math.round(sumToPay * 100),
                        String.valueOf(sumToPay), "");
    }

    @Override
    public void clearCache() {
        // Drops the stored credentials of every user, so the next getPaytureUser fetches them
        // again.
        cache.clearData();
    }

    @Override
    public Single<PaytureCardList> getCards() {
        return getPaytureUser().flatMap(new Function<PaytureUserData, SingleSource<? extends PaytureCardList>>() {
            @Override
            public SingleSource<? extends PaytureCardList> apply(PaytureUserData paytureUserData) {
                // The builder holds only login and password, so DATA carries just VWUserLgn and
                // VWUserPsw.
                PaytureDataRequestBuilder builder = new PaytureDataRequestBuilder()
                        .buildDataForGetCardsRequest(paytureUserData.getLogin(),
                                paytureUserData.getPass());
                // The VWID is read for each request, so a changed endpoints configuration takes
                // effect on the next call.
                return api.getCards(configurationStorage.getCurrentEndpointsHolder().getPaytureVwid(), builder.buildEncodedStringData());
            }
        });
    }

    @Override
    public Single<PaytureRemoveCardResponse> removeCard(String cardId) {
        // Unlike getCards, this never fetches credentials. An empty cache becomes
        // PaytureUserNotFoundException, and a missing app user surfaces as NotAuthException.
        return getCachePaytureUserData()
                .switchIfEmpty(Maybe.<PaytureUserData>error(new PaytureUserNotFoundException()))
                .flatMapSingle(new Function<PaytureUserData, SingleSource<? extends PaytureRemoveCardResponse>>() {
                    @Override
                    public SingleSource<? extends PaytureRemoveCardResponse> apply(PaytureUserData paytureUserData) {
                        PaytureDataRequestBuilder builder = new PaytureDataRequestBuilder()
                                .buildDataForRemoveCardsRequest(paytureUserData.getLogin(),
                                        paytureUserData.getPass(), cardId);
                        return api.removeCard(configurationStorage.getCurrentEndpointsHolder().getPaytureVwid(),
                                builder.buildEncodedStringData());
                    }
                });
    }

    /**
     * Reads UserCache on each subscription, so a sign-out between calls is noticed; a missing user
     * becomes a NotAuthException error instead of a null value.
     */
    private Single<UserInfoModel> getBribeliaRestUserInfo() {
        return Single.create(new SingleOnSubscribe<UserInfoModel>() {
            @Override
            public void subscribe(SingleEmitter<UserInfoModel> e) {
                if (!bribeliaRestUserCache.isUserInfoExist()) {
                    e.onError(new NotAuthException());
                } else {
                    e.onSuccess(bribeliaRestUserCache.getUserInfo());
                }
            }
        });
    }

    /**
     * Asks UserApi for the Payture credentials and stores them under this app user; an error is
     * passed on and nothing is cached.
     */
    private Single<PaytureUserData> createNewPaytureUserData(final UserInfoModel bribeliaRestUserInfo) {
        return userApi
                .getPaytureUser()
                .doOnSuccess(new Consumer<PaytureUserData>() {
                    @Override
                    public void accept(PaytureUserData paytureUserData) {
                        cache.saveUser(paytureUserData, bribeliaRestUserInfo);
                    }
                });
    }

    /**
     * Completes empty when the cache lacks a complete login and password for the current app user.
     */
    private Maybe<PaytureUserData> getCachePaytureUserData() {
        return getBribeliaRestUserInfo()
                .flatMapMaybe(new Function<UserInfoModel, MaybeSource<? extends PaytureUserData>>() {
                    @Override
                    public MaybeSource<? extends PaytureUserData> apply(UserInfoModel userInfoModel) {
                        return cache.getUser(userInfoModel);
                    }
                });
    }
}
