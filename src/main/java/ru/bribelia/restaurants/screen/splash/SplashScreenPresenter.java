/*
 * Runs the splash screen as a chain of reactive steps that ends on the tabs screen. start shows
 * the progress animation and calls loadPaymentAvailability, which waits for payment availability
 * and then the city update. completionCallback moves on to loadProfile whether that chain
 * completed or failed. loadProfile subscribes to targeting pushes and reads the stored user info;
 * when the info exists it fetches the profile, which profileCallback saves before navigating.
 * Every branch of profileCallback's onError also opens the next screen, and a 403 does so only
 * after logout completes.
 */
package ru.bribelia.restaurants.screen.splash;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import retrofit2.HttpException;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.interactor.LoginInteractor;
import ru.bribelia.restaurants.domain.interactor.PushInteractor;
import ru.bribelia.restaurants.domain.profile.ProfileModel;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.storage.city.CityStorage;
import ru.bribelia.restaurants.storage.gcm.GCMStorage;
import ru.bribelia.restaurants.storage.profile.ProfileStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;
import ru.bribelia.restaurants.utils.rx.CompletableCallback;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

public class SplashScreenPresenter extends BasePresenter<SplashScreenView> {

    /**
     * Used both for the progress animation and as the Activity given to the permission check and
     * the navigator.
     */
    private final SplashScreenView view;

    /**
     * Used only in openNextScreen, to open the tabs screen.
     */
    private final Navigator settings;
    private final CityStorage cityStorage;
    private final GCMStorage gcmStorage;
    private final LoginInteractor loginInteractor;
    private final UserStorage userStorage;
    private final ProfileStorage profileStorage;
    private final PushInteractor pushInteractor;

    SplashScreenPresenter(SplashScreenView view,
                          CityStorage cityStorage,
                          Navigator settings,
                          GCMStorage gcmStorage,
                          LoginInteractor loginInteractor,
                          ProfileStorage profileStorage,
                          UserStorage userStorage,
                          PushInteractor pushInteractor) {
        this.view = view;
        this.cityStorage = cityStorage;
        this.settings = settings;
        this.gcmStorage = gcmStorage;
        this.loginInteractor = loginInteractor;
        this.profileStorage = profileStorage;
        this.userStorage = userStorage;
        this.pushInteractor = pushInteractor;
    }

    public void start(Bundle savedInstanceState) {
        view.showProgressAnimation();
        loadPaymentAvailability();
    }

    /**
     * Calls loadProfile on success and on error alike, so a failed payment or city step does not
     * stop the splash; the error first goes through the base CompletableCallback.onError.
     */
    CompletableCallback completionCallback = new CompletableCallback(this) {
        @Override
        public void onComplete() {
            loadProfile();
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            loadProfile();
        }
    };

    /**
     * Result handler for loadProfile. On success it stores the profile through
     * userStorage.saveUser before navigating.
     */
    SubscriberCallback<ProfileModel> profileCallback = new SubscriberCallback<ProfileModel>(this) {

        @Override
        public void onSuccess(ProfileModel data) {
            userStorage.saveUser(data);
            openNextScreen();
        }

        @Override
        public void onError(Throwable t) {
            // The error is reported first, then the branch below picks the exit. For example, an
            // HttpException with code 403 goes through logout before openNextScreen, while a 500
            // or an IOException opens the next screen at once.
            reportError(this, t);
            if (t instanceof HttpException) {
                HttpException re = (HttpException) t;
                // a forbidden response means the session is no longer valid
                if (re.code() == 403) {
                    subscribeCompletable(loginInteractor.logout(), new Action() {
                        @Override
                        public void run() throws Exception {
                            openNextScreen();
                        }
                    });
                } else {
                    openNextScreen();
                }
            } else {
                openNextScreen();
            }

        }

    };


    /**
     * The push subscription Completable must finish before user info is read. The info is then
     * reduced to its isUserInfoExist flag, and only true leads to a profile request.
     */
    void loadProfile() {
        Single<ProfileModel> profileSingle = pushInteractor.subscribeToTargetingPushesIfNeeded().andThen(userStorage.getUserInfo())
                .map(new Function<UserInfoModel, Boolean>() {
                    @Override
                    public Boolean apply(UserInfoModel userInfo) throws Exception {
                        return userInfo.isUserInfoExist();
                    }
                })
                .flatMap(new Function<Boolean, SingleSource<ProfileModel>>() {
                    @Override
                    public SingleSource<ProfileModel> apply(Boolean userInfoExist) throws Exception {
                        if (userInfoExist) {
                            return profileStorage.getProfile();
                        } else {
                            // without user info the next screen opens directly and no profile is ever emitted
                            return Completable.fromAction(new Action() {
                                @Override
                                public void run() throws Exception {
                                    // The action is subscribed on the Android main thread, so
                                    // openNextScreen runs there whatever thread delivered the user
                                    // info.
                                    openNextScreen();
                                }
                            }).subscribeOn(AndroidSchedulers.mainThread())
                            .andThen(Single.<ProfileModel>never());
                        }
                    }
                });
        // onSuccess is reached only on the profile branch. Errors from any stage, including the
        // push subscription, reach profileCallback.onError and still end in navigation.
        subscribeSingle(profileSingle, profileCallback);
    }

    /**
     * andThen makes the city update run only after the payment-availability Completable completes.
     * An error in either step skips the rest and goes to completionCallback.onError.
     */
    void loadPaymentAvailability() {
        subscribeCompletable(loginInteractor.getPaymentAvailableObservable()
                .andThen(updateCityIfPermitted()), completionCallback);
    }

    /**
     * Passes the permission flag to cityStorage.updateOrLoadCity. The check runs at subscription
     * time, not when this method is called.
     */
    Completable updateCityIfPermitted() {
        return hasCoarseLocationPermission()
                .flatMapCompletable(new Function<Boolean, CompletableSource>() {
                       @Override
                       public CompletableSource apply(Boolean isPermissionGranted) throws Exception {
                           return cityStorage.updateOrLoadCity(isPermissionGranted);
                       }
                   }
                );
    }

    /**
     * Single.fromCallable delays checkSelfPermission until subscription and turns an exception it
     * throws into an error signal.
     */
    Single<Boolean> hasCoarseLocationPermission() {
        return Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return ContextCompat.checkSelfPermission(view.getHostActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED;
            }
        });
    }

    /**
     * Shared end point for the outcomes of loadProfile; the host activity is given to the
     * navigator.
     */
    void openNextScreen() {
        settings.openTabsClearingStack(view.getHostActivity());
    }
}
