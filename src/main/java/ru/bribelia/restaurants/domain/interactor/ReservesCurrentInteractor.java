/*
 * Serves the current-reservations screen: pages of the user's reserves, the payment feature flag,
 * restaurant details, activation for table selection and a payment page URL. Most calls first read
 * the user info from UserStorage and pass it into a reserve or restaurant storage request. Loading
 * the first page also clears the GCM payment counter when no loaded reservation allows payment, a
 * side effect that loadPage does not have.
 */
package ru.bribelia.restaurants.domain.interactor;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.payture.PaytureUserData;
import ru.bribelia.restaurants.domain.reserves.ReservesModel;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantCardBindData;
import ru.bribelia.restaurants.storage.feature_toggle.FeatureStorage;
import ru.bribelia.restaurants.storage.gcm.GCMStorage;
import ru.bribelia.restaurants.storage.payture.PaytureStorage;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;

public class ReservesCurrentInteractor {

    private final ReserveStorage reserveStorage;
    private final RestaurantStorage restaurantStorage;
    private final UserStorage userStorage;
    private final GCMStorage gcmStorage;
    private final FeatureStorage featureToggle;
    private final PaytureStorage paytureStorage;

    public ReservesCurrentInteractor(ReserveStorage reserveStorage, RestaurantStorage restaurantStorage, UserStorage userStorage, GCMStorage gcmStorage, FeatureStorage featureToggle,
                                     PaytureStorage paytureStorage) {
        this.reserveStorage = reserveStorage;
        this.restaurantStorage = restaurantStorage;
        this.userStorage = userStorage;
        this.gcmStorage = gcmStorage;
        this.featureToggle = featureToggle;
        this.paytureStorage = paytureStorage;
    }


    /**
     * Loads page 0 and the payment flag and zips them into LoadedData; the zip succeeds only if
     * both sources succeed, and the counter check runs only on that success.
     */
    public Single<LoadedData> getReservesFirstPageAndPaymentAvailability() {
        return userStorage.getUserInfo().flatMap(new Function<UserInfoModel, SingleSource<ReservesModel>>() {
            @Override
            public SingleSource<ReservesModel> apply(UserInfoModel userInfoModel) {
                return reserveStorage.getCurrentReserve(userInfoModel, 0);
            }
        }).zipWith(featureToggle.isPaymentFeatureAvailable(), new BiFunction<ReservesModel, Boolean, LoadedData>() {
            @Override
            public LoadedData apply(ReservesModel reservesModel, Boolean isPaymentEnable) {
                return new LoadedData(reservesModel, isPaymentEnable);
            }
        }).doOnSuccess(new Consumer<LoadedData>() {
            @Override
            public void accept(LoadedData loadedData) {
                // Only the reservations on page 0 are checked here, so payable reservations on
                // later pages do not affect this decision.
                if (checkNoReservationWithPaymentPossibility(loadedData.getReservesModel())) {
                    gcmStorage.clearPaymentAvailableOrderCounter();
                }
            }
        });
    }

    /**
     * Returns true when the list is null, empty, or has no payable entry, and stops at the first
     * payable one; for example, [no, yes, no] returns false at the second entry, while [] returns
     * true.
     */
    private boolean checkNoReservationWithPaymentPossibility(ReservesModel reservesModel) {
        List<RestaurantReservation> reservations = reservesModel.getReservations();
        if (reservations != null) {
            for (RestaurantReservation reservation : reservations) {
                if (reservation.isPaymentAvailable()) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Passes both the stored user info and the restaurant id to the restaurant storage.
     */
    public Single<RestaurantCardBindData> loadRestaurantInfo(final int restaurantId) {
        return userStorage.getUserInfo().flatMap(new Function<UserInfoModel, SingleSource<? extends RestaurantCardBindData>>() {
            @Override
            public SingleSource<? extends RestaurantCardBindData> apply(UserInfoModel userInfoModel) {
                return restaurantStorage.getRestaurantInfo(userInfoModel, restaurantId);
            }
        });
    }

    /**
     * Loads any page, counting from 0; unlike the first-page method, it does not read the payment
     * flag or touch the GCM counter.
     */
    public Single<ReservesModel> loadPage(final int page) {
        return userStorage.getUserInfo().flatMap(new Function<UserInfoModel, SingleSource<? extends ReservesModel>>() {
            @Override
            public SingleSource<? extends ReservesModel> apply(UserInfoModel userInfoModel) {
                return reserveStorage.getCurrentReserve(userInfoModel, page);
            }
        });
    }


    /**
     * When the payment feature is on, emits true after the storage activation completes. When it
     * is off, emits false without calling the reserve storage. An activation error reaches the
     * subscriber as an error, not as false.
     */
    public Single<Boolean> activateReservationForTableSelection(final String reservationId) {
        return featureToggle.isPaymentFeatureAvailable().flatMap(new Function<Boolean, SingleSource<? extends Boolean>>() {
            @Override
            public SingleSource<? extends Boolean> apply(Boolean isPaymentAvailable) {
                return isPaymentAvailable
                        ? reserveStorage.activateReservationForTableSelection(reservationId).andThen(Single.just(true))
                        : Single.just(false);
            }
        });
    }

    /**
     * Reads the Payture user first, then passes its login and password along with the reserve id;
     * if reading the user fails, the URL is never requested.
     */
    public Single<String> getPaymentUrlForWebView(final String reserveId) {
        return paytureStorage.getPaytureUser()
                .flatMap(new Function<PaytureUserData, SingleSource<? extends String>>() {
                    @Override
                    public SingleSource<? extends String> apply(PaytureUserData paytureUserData) {
                        return reserveStorage.getPaymentUrlForWebView(reserveId,
                                                                      paytureUserData.getLogin(),
                                                                      paytureUserData.getPass());
                    }
                });
    }

    /**
     * Pairs one page of reserves with the payment flag; equals and hashCode compare both fields.
     */
    public static class LoadedData {
        private final ReservesModel reservesModel;
        private final boolean isPaymentAvailable;

        public LoadedData(ReservesModel reservesModel, boolean isPaymentAvailable) {
            this.reservesModel = reservesModel;
            this.isPaymentAvailable = isPaymentAvailable;
        }

        public ReservesModel getReservesModel() {
            return reservesModel;
        }

        public boolean isPaymentAvailable() {
            return isPaymentAvailable;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            LoadedData that = (LoadedData) o;

            if (isPaymentAvailable != that.isPaymentAvailable) return false;
            return reservesModel != null ? reservesModel.equals(that.reservesModel) : that.reservesModel == null;

        }

        @Override
        public int hashCode() {
            // For example, a model hashing to 10 with payment available gives 31*10+1 = 311; a
            // null model with payment off gives 0.
            int result = reservesModel != null ? reservesModel.hashCode() : 0;
            result = 31 * result + (isPaymentAvailable ? 1 : 0);
            return result;
        }
    }
}
