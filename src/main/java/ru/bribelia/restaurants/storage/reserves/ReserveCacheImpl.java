package ru.bribelia.restaurants.storage.reserves;

import android.content.Context;
import android.content.SharedPreferences;

import io.b.b_2;
import io.b.d.a_2;
import io.b.w;
import io.b.x;
import io.b.z;

/**
 * Keeps the flag in the private reserve_cache preferences file.
 */
public class ReserveCacheImpl implements ReserveCache {

    private static final String RESERVE_CACHE = "reserve_cache";
    private static final String IS_SUBSCRIBED_TO_PUSHES = "isSubscribedToPushes";

    private final SharedPreferences preferences;

    public ReserveCacheImpl(Context context) {
        preferences = context.getSharedPreferences(RESERVE_CACHE, Context.MODE_PRIVATE);
    }

    @Override
    public w<Boolean> isSubscribedToPushes() {
        return w.a(new z<Boolean>() {
            @Override
            public void subscribe(x<Boolean> emitter) {
                // Defaults to false, so a fresh install counts as not subscribed.
                emitter.a(preferences.getBoolean(IS_SUBSCRIBED_TO_PUSHES, false));
            }
        });
    }

    @Override
    public b_2 setSubscribedToPushes(final boolean isSubscribed) {
        return b_2.a(new a_2() {
            @Override
            public void run() {
                // apply() writes to disk in the background, but the new value is visible to the
                // next read at once.
                preferences.edit().putBoolean(IS_SUBSCRIBED_TO_PUSHES, isSubscribed).apply();
            }
        });
    }

}
