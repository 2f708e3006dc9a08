package ru.bribelia.restaurants.storage.payture;

import io.b.aa;
import io.b.d.e_2;
import io.b.d.f_2;
import io.b.k;
import io.b.o;
import io.b.w;
import io.b.x;
import io.b.z;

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

    /**
     * Needs a signed-in app user. The cached credentials for that user are combined with
     * createNewPaytureUserData, which asks userApi for them and caches the result.
     */
    @Override
    public w<PaytureUserData> getPaytureUser() {
        return getBribeliaRestUserInfo()
                .a(new f_2<UserInfoModel, aa<? extends PaytureUserData>>() {
                    @Override
                    public aa<? extends PaytureUserData> apply(final UserInfoModel userInfoModel) {
                        return cache.getUser(userInfoModel)
                                .a(createNewPaytureUserData(userInfoModel).e())
                                .d();
                    }
                });
    }

    private PaytureDataRequestBuilder createBuilder(CurrentOrderSumInfo currentOrderSumInfo) {
        CurrentOrderInfo currentOrderInfo = currentOrderSumInfo.getCurrentOrderInfo()
                .getCurrentOrderInfo();
        RestaurantReservation reservationInfo = currentOrderSumInfo.getReservationInfo();
        double sumToPay = reservationInfo.getSumToPay();
        return new PaytureDataRequestBuilder()
                .buildDataForGetSessionRequest(reservationInfo.getReservationId(),
                        currentOrderInfo.getOrderId(), (int) (sumToPay * 100),
                        String.valueOf(sumToPay), "");
    }

    @Override
    public void clearCache() {
        cache.clearData();
    }

    /**
     * VWID is read from the current endpoints holder on each request, so an endpoint change
     * applies to the next call.
     */
    @Override
    public w<PaytureCardList> getCards() {
        return getPaytureUser().a(new f_2<PaytureUserData, aa<? extends PaytureCardList>>() {
            @Override
            public aa<? extends PaytureCardList> apply(PaytureUserData paytureUserData) {
                PaytureDataRequestBuilder builder = new PaytureDataRequestBuilder()
                        .buildDataForGetCardsRequest(paytureUserData.getLogin(),
                                paytureUserData.getPass());
                return api.getCards(configurationStorage.getCurrentEndpointsHolder().getPaytureVwid(), builder.buildEncodedStringData());
            }
        });
    }

    /**
     * Reads credentials only from the cache and never asks userApi, unlike getCards; a
     * PaytureUserNotFoundException is passed along with that lookup.
     */
    @Override
    public w<PaytureRemoveCardResponse> removeCard(String cardId) {
        return getCachePaytureUserData()
                .a(k.a(new PaytureUserNotFoundException()))
                .b(new f_2<PaytureUserData, aa<? extends PaytureRemoveCardResponse>>() {
                    @Override
                    public aa<? extends PaytureRemoveCardResponse> apply(PaytureUserData paytureUserData) {
                        PaytureDataRequestBuilder builder = new PaytureDataRequestBuilder()
                                .buildDataForRemoveCardsRequest(paytureUserData.getLogin(),
                                        paytureUserData.getPass(), cardId);
                        return api.removeCard(configurationStorage.getCurrentEndpointsHolder().getPaytureVwid(),
                                builder.buildEncodedStringData());
                    }
                });
    }

    /**
     * With no stored user info, a NotAuthException is passed to the emitter instead of user info.
     */
    private w<UserInfoModel> getBribeliaRestUserInfo() {
        return w.a(new z<UserInfoModel>() {
            @Override
            public void subscribe(x<UserInfoModel> e) {
                if (!bribeliaRestUserCache.isUserInfoExist()) {
                    e.a(new NotAuthException());
                } else {
                    e.a(bribeliaRestUserCache.getUserInfo());
                }
            }
        });
    }

    /**
     * Saves each credential pair returned by userApi under the app user's id, so later lookups,
     * including removeCard, find it in the cache.
     */
    private w<PaytureUserData> createNewPaytureUserData(final UserInfoModel bribeliaRestUserInfo) {
        return userApi
                .getPaytureUser()
                .a(new e_2<PaytureUserData>() {
                    @Override
                    public void accept(PaytureUserData paytureUserData) {
                        cache.saveUser(paytureUserData, bribeliaRestUserInfo);
                    }
                });
    }

    /**
     * Needs a signed-in app user and reads only the local cache.
     */
    private k<PaytureUserData> getCachePaytureUserData() {
        return getBribeliaRestUserInfo()
                .b(new f_2<UserInfoModel, o<? extends PaytureUserData>>() {
                    @Override
                    public o<? extends PaytureUserData> apply(UserInfoModel userInfoModel) {
                        return cache.getUser(userInfoModel);
                    }
                });
    }
}
