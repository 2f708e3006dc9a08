/*
 * Defines the account operations: reading the cached user, signing in by email and password, by
 * token or by social data, logging out, saving a profile locally, and activating, updating or
 * deactivating push notifications for a city.
 */
package ru.bribelia.restaurants.storage.user;

import io.reactivex.Completable;
import io.reactivex.Single;

import ru.bribelia.restaurants.domain.auth.SocialAuthData;
import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.profile.ProfileModel;

public interface UserStorage {

    Single<UserInfoModel> getUserInfo();

    Completable logout();

    Single<UserInfoModel> signIn(String email, String password);

    Single<UserInfoModel> signIn(String id);

    Single<UserInfoModel> authenticateUser(SocialAuthData socialAuthUrl);

    void saveUser(ProfileModel profile);

    Completable activatePushIfNotActivated(Integer cityId);

    Completable updatePush(Integer cityId);

    Completable deactivatePush();
}
