/*
 * Joins the remote account API, the social auth API and the local UserCache. Every sign-in path
 * ends in the shared saveUser function, which writes the returned user into the cache before
 * emitting it, so subscribers receive the user only after it is stored. Logout clears the cache,
 * and the push calls change the cached activation flag, only after the server call completes; an
 * error leaves the cache as it was. activatePushIfNotActivated and saveUser(ProfileModel) read or
 * write the cache when called, while the other operations act only on subscription.
 */
package ru.bribelia.restaurants.storage.user;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import ru.bribelia.restaurants.domain.auth.SocialAuthData;
import ru.bribelia.restaurants.domain.auth.SocialAuthModel;
import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.profile.ProfileModel;

public class UserStorageImpl implements UserStorage {

    /**
     * This is sent as the appId query parameter of the social auth call.
     */
    public static final String BRIBELIA_APP_ID = "YOUR_APP_ID";
    private final UserApi userApi;
    private final SocialAuthApi socialAuthApi;
    private final UserCache userCache;
    /**
     * The one device id used for registering, updating and deleting the push device.
     */
    private final String deviceId;

    public UserStorageImpl(final UserApi userApi,
                           final SocialAuthApi socialAuthApi,
                           final UserCache userCache,
                           String deviceId) {
        this.userApi = userApi;
        this.socialAuthApi = socialAuthApi;
        this.userCache = userCache;
        this.deviceId = deviceId;
    }

    @Override
    public Single<UserInfoModel> getUserInfo() {
        // The cache is read at subscription time, so each subscriber gets the user stored at that
        // moment, or an empty model when no id is stored.
        return Single.create(new SingleOnSubscribe<UserInfoModel>() {
            @Override
            public void subscribe(SingleEmitter<UserInfoModel> e) {
                e.onSuccess(userCache.getUserInfo());
            }
        });
    }

    @Override
    public Completable logout() {
        // An empty string serves as the request body. The cache is cleared only after the server
        // completes the sign-out, so a failed sign-out keeps the local user.
        return userApi.signOut("")
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        userCache.removeUserInfo();
                    }
                });
    }

    @Override
    public Single<UserInfoModel> signIn(String email, String password) {
        // The user returned by the server is cached by saveUser before it reaches the subscriber.
        return userApi
                .signIn(email, password)
                .flatMap(saveUser);
    }

    @Override
    public Single<UserInfoModel> signIn(String id) {
        // The id is posted as the token form field of the sign-in endpoint and goes through the
        // same saveUser step.
        return userApi
                .authenticateUser(id)
                .flatMap(saveUser);
    }

    @Override
    public Single<UserInfoModel> authenticateUser(SocialAuthData socialAuthData) {
        // Works in two steps. The social token is exchanged for a session id, which is then sent
        // as bribelia_id_token to the sign-in endpoint.
        return socialAuthApi
                .getBribeliaId(
                        BRIBELIA_APP_ID,
                        socialAuthData.getAccessToken(),
                        socialAuthData.getSocialAuth().getAction(),
                        socialAuthData.getAccessTokenSecret(),
                        socialAuthData.getEmail()
                )
                .flatMap(new Function<SocialAuthModel, SingleSource<? extends UserInfoModel>>() {
                    @Override
                    public SingleSource<? extends UserInfoModel> apply(SocialAuthModel socialAuthModel) {
                        // The session id from the first response starts the second request, which
                        // runs only after the first succeeds. An error in either step ends the
                        // chain without touching the cache.
                        return userApi.authenticateUser(socialAuthModel.getSessionid()).flatMap(saveUser);
                    }
                });
    }

    @Override
    public void saveUser(final ProfileModel profile) {
        // This writes synchronously at call time, with no network call, by converting the profile
        // into a UserInfoModel.
        userCache.setUserInfo(new UserInfoModel(profile));
    }

    @Override
    public Completable activatePushIfNotActivated(Integer cityId) {
        // The flag is read when this method is called, not when the result is subscribed. For
        // example, if the flag is true now, a completed Completable is returned and no request is
        // made, even if the flag is cleared before subscription.
        return userCache.isPushesActivated() ?
                Completable.complete() : activatePushObservable(deviceId, cityId);
    }

    private Completable activatePushObservable(String deviceId, Integer cityId) {
        return userApi
                .activatePush(deviceId, cityId)
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        // The flag is set only after a successful response, so after a failure the
                        // next call tries the activation again.
                        userCache.setPushesActivated(true);
                    }
                });
    }

    @Override
    public Completable updatePush(Integer cityId) {
        // Unlike activation and deactivation, this call leaves the cached push flag unchanged.
        return userApi.updatePush(
                deviceId, cityId
        );
    }

    @Override
    public Completable deactivatePush() {
        return userApi
                .deactivatePush(deviceId)
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        // Clearing the flag lets a later activatePushIfNotActivated call register
                        // the device again.
                        userCache.setPushesActivated(false);
                    }
                });
    }

    /**
     * The anonymous class reads userCache only when apply runs. By then the constructor has
     * assigned userCache, even though this field initializer runs before the constructor body.
     */
    private Function<UserInfoModel, Single<? extends UserInfoModel>> saveUser =
            new Function<UserInfoModel, Single<? extends UserInfoModel>>() {
                @Override
                public Single<? extends UserInfoModel> apply(final UserInfoModel userInfoModel) {
                    return Single.create(new SingleOnSubscribe<UserInfoModel>() {
                        @Override
                        public void subscribe(SingleEmitter<UserInfoModel> e) {
                            // The cache write comes before onSuccess, so downstream code sees a
                            // user that is already stored. If setUserInfo throws, Single.create
                            // delivers the exception as an error instead of a value.
                            userCache.setUserInfo(userInfoModel);
                            e.onSuccess(userInfoModel);
                        }
                    });
                }
            };
}
