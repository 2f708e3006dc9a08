/*
 * Builds RxJava pipelines for the current restaurant order. They resolve the reservation from
 * screen arguments or storage, pair it with order details, fetch the pre-check, and poll until the
 * pre-check is ready. ReserveStorage supplies all data. getReservationObservable is cached, so
 * getOrderInfo can subscribe to it twice while the reservation is resolved once.
 */
package ru.bribelia.restaurants.domain.interactor;

import android.os.Bundle;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import ru.bribelia.restaurants.domain.reserves.CurrentOrderInfoHolder;
import ru.bribelia.restaurants.domain.reserves.CurrentOrderSumInfo;
import ru.bribelia.restaurants.domain.reserves.CurrentPrecheck;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.storage.payture.PaytureStorage;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;

public class CurrentOrderInteractor {
    private final PaytureStorage paytureStorage;
    private final ReserveStorage reserveStorage;

    public CurrentOrderInteractor(PaytureStorage paytureStorage, ReserveStorage reserveStorage) {
        this.paytureStorage = paytureStorage;
        this.reserveStorage = reserveStorage;
    }

    public Single<CurrentOrderSumInfo> getOrderInfo(final Bundle arguments) {
        // This Single is cached, so the two zip sources below share one resolution of the
        // reservation instead of looking it up twice.
        final Single<RestaurantReservation> reservationObservable = getReservationObservable(arguments);
        // The second source uses the reservation's id to load order details; zip waits for both
        // and combines them into CurrentOrderSumInfo, failing if either fails.
        return Single.zip(reservationObservable, reservationObservable
                .flatMap(new Function<RestaurantReservation, SingleSource<? extends CurrentOrderInfoHolder>>() {
                    @Override
                    public SingleSource<? extends CurrentOrderInfoHolder> apply(RestaurantReservation
                                                                              restaurantReservation) {
                        return reserveStorage.getCurrentOrderInfo(restaurantReservation.getReservationId());
                    }
                }).cache(),
                new BiFunction<RestaurantReservation, CurrentOrderInfoHolder, CurrentOrderSumInfo>() {
                    @Override
                    public CurrentOrderSumInfo apply(RestaurantReservation restaurantReservation,
                                                     CurrentOrderInfoHolder currentOrderInfo) {
                        return new CurrentOrderSumInfo(restaurantReservation, currentOrderInfo);
                    }
                });
    }

    public Single<CurrentPrecheck> createPrecheckStatusObservable(final String reservationId) {
        return reserveStorage.getPrecheck(reservationId);
    }

    public Single<CurrentPrecheck> createIntervalPrecheckObservable(final String reservationId, final Scheduler scheduler) {
        return Single.create(new SingleOnSubscribe<CurrentPrecheck>() {
            @Override
            public void subscribe(final SingleEmitter<CurrentPrecheck> emitter) throws Exception {
                final Disposable[] subscriptions = new Disposable[1];
                // Polls on the given scheduler right away and then every 20 seconds. The
                // Disposable is kept in a one-element array so the callbacks below can reach the
                // subscription that is assigned after they are created.
                subscriptions[0] = Observable.interval(0l, 20, TimeUnit.SECONDS, scheduler).subscribe(
                        new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                // Blocks the scheduler's thread on each tick until the pre-check
                                // arrives; if that call throws, RxJava routes the exception to the
                                // error consumer below, which fails the Single.
                                CurrentPrecheck currentPrecheck =
                                        createPrecheckStatusObservable(reservationId).blockingGet();
                                // Only a status equal to READY's string ends polling; any other
                                // status waits for the next tick.
                                if (currentPrecheck.getCurrentPrecheck().getStatus()
                                        .equals(CurrentPrecheck.STATUS.READY.toString())) {
                                    emitter.onSuccess(currentPrecheck);
                                    subscriptions[0].dispose();
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                emitter.onError(throwable);
                                subscriptions[0].dispose();
                            }
                        }
                );
                // Disposing the returned Single's subscriber also stops the polling interval.
                emitter.setDisposable(subscriptions[0]);
            }
        });
    }

    public Single<Boolean> pushKeeperPrecheckNotification(String reserveId) {
        return reserveStorage.createPrecheckRequest(reserveId);
    }

    /**
     * Uses the Parcelable stored under "reservation" when the bundle has that key; otherwise the
     * Maybe completes empty and switchIfEmpty falls back to loading the reservation by the
     * "RESERVATION_ID" string.
     */
    public Single<RestaurantReservation> getReservationObservable(final Bundle arguments) {
        // The fallback call to getCurrentReservationInfo is made when this chain is assembled, on
        // every call, although it is subscribed only on the empty path; cache() then replays the
        // one result to every subscriber.
        return Maybe.create(new MaybeOnSubscribe<RestaurantReservation>() {
            @Override
            public void subscribe(MaybeEmitter<RestaurantReservation> emitter) throws Exception {
                if (arguments.containsKey("reservation")) {
                    emitter.onSuccess((RestaurantReservation) arguments.
                            getParcelable("reservation"));
                } else {
                    emitter.onComplete();
                }
            }
        }).switchIfEmpty(reserveStorage.
                        getCurrentReservationInfo(arguments.getString("RESERVATION_ID")).toMaybe()
                ).toSingle().cache();
    }
}
