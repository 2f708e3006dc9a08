/*
 * Drives sign-in and sign-out. Sign-in obtains a social token and authenticates it through
 * UserStorage. It then checks via ReserveStorage whether the user has a reservation to pay, stores
 * that in GCMStorage's counter, and subscribes to targeting pushes through PushInteractor. Push
 * subscription errors and the errors in getPaymentAvailableObservable are logged through
 * ErrorLogger and turned into completion, so those errors never fail the caller; logout reverses
 * the push subscription and clears local state.
 */
package ru.bribelia.restaurants.domain.interactor;

import android.content.Context;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.IOException;

import ru.bribelia.restaurants.domain.auth.SocialAuth;
import ru.bribelia.restaurants.domain.auth.SocialAuthData;
import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.storage.gcm.GCMStorage;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;
import ru.bribelia.restaurants.utils.logging.ErrorLogger;

public class LoginInteractor {
    private final UserStorage userStorage;
    private final ReserveStorage reserveStorage;
    private final GCMStorage gcmStorage;
    private final Context context;
    private final PushInteractor pushInteractor;
    private final ErrorLogger logger;

    public LoginInteractor(UserStorage userStorage, ReserveStorage resStorage,
                           GCMStorage gcmStorage, Context context, PushInteractor pushInteractor,
                           ErrorLogger logger) {
        this.userStorage = userStorage;
        this.reserveStorage = resStorage;
        this.gcmStorage = gcmStorage;
        this.context = context;
        this.pushInteractor = pushInteractor;
        this.logger = logger;
    }

    /**
     * Fails if the token, authentication or reservation check fails; the push subscription runs
     * only after those complete, and its errors are logged and ignored.
     */
    public Completable getBribeliaIdObservable(SocialAuth authType, String email, String accessToken) {
        return getSocialAuthData(authType, email, accessToken).flatMapCompletable(new Function<SocialAuthData, CompletableSource>() {
            @Override
            public CompletableSource apply(SocialAuthData socialAuthData) {
                return userStorage.authenticateUser(socialAuthData)
                        .flatMapCompletable(new Function<UserInfoModel, CompletableSource>() {
                            @Override
                            public CompletableSource apply(UserInfoModel userInfoModel) {
                                return createCheckReservationObservable(userInfoModel);
                            }
                        });
            }
        }).andThen(pushInteractor.subscribeToTargetingPushes().onErrorComplete(logException()));
    }

    /**
     * Same chain as getBribeliaIdObservable, but signs in by email with no social token.
     */
    public Completable signIn(String testEmail) {
        return userStorage.signIn(testEmail).flatMapCompletable(new Function<UserInfoModel, CompletableSource>() {
            @Override
            public CompletableSource apply(UserInfoModel userInfoModel) {
                return createCheckReservationObservable(userInfoModel);
            }
        }).andThen(pushInteractor.subscribeToTargetingPushes().onErrorComplete(logException()));
    }

    /**
     * Returning true for every throwable makes onErrorComplete swallow all errors after logging
     * them.
     */
    private Predicate<Throwable> logException() {
        return new Predicate<Throwable>() {
            @Override
            public boolean test(Throwable throwable) throws Exception {
                logger.log(LoginInteractor.this, throwable);
                return true;
            }
        };
    }

    /**
     * Turns the yes-or-no answer for this user id into a counter update in GCMStorage, completing
     * when that update completes.
     */
    public Completable createCheckReservationObservable(UserInfoModel userInfo) {
        return reserveStorage.hasReservationToPay(userInfo.getId())
                .flatMapCompletable(new Function<Boolean, CompletableSource>() {
                    @Override
                    public CompletableSource apply(Boolean hasReservationToPay) {
                        return gcmStorage.changePaymentAvailableOrderCounter(hasReservationToPay);
                    }
                });
    }

    /**
     * VK and Facebook use the access token the caller already holds; email is ignored for them.
     */
    Single<SocialAuthData> getSocialAuthData(final SocialAuth authType, final String email, String
            accessToken) {
        switch (authType) {
            case VK:
                return Single.just(new SocialAuthData(accessToken, SocialAuth.VK));
            case FACEBOOK:
                return Single.just(new SocialAuthData(accessToken, SocialAuth.FACEBOOK));
            case GOOGLE:
                // For Google the token is fetched with GoogleAuthUtil.getToken inside subscribe, a
                // blocking call, so this Single should be subscribed on a background thread. The
                // email picks the device account, and accessToken is ignored.
                return Single.create(new SingleOnSubscribe<SocialAuthData>() {
                    @Override
                    public void subscribe(SingleEmitter<SocialAuthData> socialAuthDataSingleEmitter)
                            throws Exception {
                        try {
                            String token = GoogleAuthUtil.getToken(context, email,
                                    "oauth2:https://www.googleapis" + ".com/auth/userinfo.profile");
                            socialAuthDataSingleEmitter.onSuccess(new SocialAuthData(token, SocialAuth.GOOGLE));
                        } catch (IOException | GoogleAuthException e) {
                            socialAuthDataSingleEmitter.onError(e);
                        }
                    }
                });
        }
        // A value not handled above gets a Single that never emits, so the login chain neither
        // completes nor fails.
        return Single.never();
    }

    public Completable getPaymentAvailableObservable() {
        return userStorage.getUserInfo().flatMapCompletable(new Function<UserInfoModel, CompletableSource>() {
            @Override
            public CompletableSource apply(UserInfoModel userInfoModel) {
                // Skips the reservation check when no user info is stored, e.g. before anyone has
                // signed in.
                return userInfoModel.isUserInfoExist() ? createCheckReservationObservable(userInfoModel)
                        : Completable.complete();
            }
        }).onErrorResumeNext(new Function<Throwable, CompletableSource>() {
            @Override
            public CompletableSource apply(Throwable throwable) {
                // Any failure, from reading user info or from the check, is logged and the chain
                // completes instead.
                logger.log(LoginInteractor.this, throwable);
                return Completable.complete();
            }
        });
    }

    public Completable logout() {
        // Push unsubscription errors are logged and swallowed, so doOnComplete still runs: the
        // payment counter is cleared and Facebook is logged out before userStorage.logout is
        // subscribed last.
        return pushInteractor.unSubscribeToTargetingPushes().onErrorComplete(logException())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        gcmStorage.clearPaymentAvailableOrderCounter();
                        LoginManager.getInstance().logOut();
                    }
                })
                .andThen(userStorage.logout());
    }
}
