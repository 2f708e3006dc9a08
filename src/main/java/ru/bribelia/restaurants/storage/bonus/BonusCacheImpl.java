/*
 * Keeps the reservation bonus in a private SharedPreferences file, writing with apply() and
 * reading lazily each time the returned Maybe is subscribed.
 */
package ru.bribelia.restaurants.storage.bonus;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

public class BonusCacheImpl implements BonusCache {
    private static final String BONUS_FOR_RESERVATION = "BONUS_FOR_RESERVATION";
    private final Context context;
    private static final String BONUS_PREF_PREF = "BONUS_PREF_PREF";

    public BonusCacheImpl(Context context) {
        this.context = context;
    }
    @Override
    public void saveBonusForReservation(int bonus) {
        // apply() writes to disk in the background, but SharedPreferences updates its in-memory
        // copy at once, so a read right after sees the new value.
        getSharedPreferences().edit().putInt(BONUS_FOR_RESERVATION, bonus).apply();
    }

    @Override
    public Maybe<Integer> getBonusForReservation() {
        return Maybe.create(new MaybeOnSubscribe<Integer>() {
            @Override
            public void subscribe(MaybeEmitter<Integer> e) throws Exception {
                // -1 is the default when nothing is stored, and only positive values are emitted.
                // A stored 0 therefore reads as empty: save 0, and the read completes with no
                // value.
                int bonus = getSharedPreferences().getInt(BONUS_FOR_RESERVATION, -1);
                if (bonus > 0) e.onSuccess(bonus);
                // Maybe ignores onComplete after onSuccess, so calling it unconditionally covers
                // both the value case and the empty case.
                e.onComplete();
            }
        });
    }

    @Override
    public void clearCache() {
        getSharedPreferences().edit().remove(BONUS_FOR_RESERVATION).apply();

    }

    private SharedPreferences getSharedPreferences() {
         return context.getSharedPreferences(BONUS_PREF_PREF, Context.MODE_PRIVATE);
    }
}
