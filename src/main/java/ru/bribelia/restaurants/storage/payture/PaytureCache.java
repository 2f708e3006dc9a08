/*
 * Stores Payture credentials per signed-in app user; getUser completes empty when nothing is
 * stored, and clearData drops everything.
 */
package ru.bribelia.restaurants.storage.payture;

import io.reactivex.Maybe;

import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.payture.PaytureUserData;

public interface PaytureCache {

    void saveUser(PaytureUserData user, UserInfoModel bribeliaRestUserModel);

    Maybe<PaytureUserData> getUser(UserInfoModel bribeliaRestUserModel);

    void clearData();
}
