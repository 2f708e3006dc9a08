/*
 * Stores the push-subscription flag in a private SharedPreferences file and wraps reads and writes
 * in RxJava types. Neither side runs until someone subscribes, so callers must subscribe to the
 * returned Single or Completable for anything to happen.
 */
package ru.bribelia.restaurants.storage.reserves;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public class ReserveCacheImpl implements ReserveCache {

    private static final String RESERVE_CACHE = "reserve_cache";
    private static final String IS_SUBSCRIBED_TO_PUSHES = "isSubscribedToPushes";

    private final SharedPreferences preferences;

    public ReserveCacheImpl(Context context) {
        // MODE_PRIVATE keeps the "reserve_cache" file readable only by this app.
        preferences = context.getSharedPreferences(RESERVE_CACHE, Context.MODE_PRIVATE);
    }

    @Override
    public Single<Boolean> isSubscribedToPushes() {
        // The value is read again on each subscription. If it was never written, the result is
        // false.
        return Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) {
                emitter.onSuccess(preferences.getBoolean(IS_SUBSCRIBED_TO_PUSHES, false));
            }
        });
    }

    @Override
    public Completable setSubscribedToPushes(final boolean isSubscribed) {
        return Completable.fromAction(new Action() {
            @Override
            public void run() {
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the Completable can complete before the disk write finishes.
                preferences.edit().putBoolean(IS_SUBSCRIBED_TO_PUSHES, isSubscribed).apply();
            }
        });
    }

}
