/*
 * Keeps the push token and the payment-available order count in a private SharedPreferences file.
 * Writes go through apply(), and reads are wrapped in Singles built from the value read at call
 * time.
 */
package ru.bribelia.restaurants.storage.gcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import io.reactivex.Single;
import io.reactivex.functions.Function;

public class GCMCacheImpl implements GCMCache {

    private static final String PREF_KEY = "GCMCacheImpl";

    private SharedPreferences preferences;
    private static final String TOKEN = "token";
    private static final String PAYMENT_AVAILABLE_COUNT = "payment_available_count";

    public GCMCacheImpl(Context context) {
        preferences = context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);
    }

    @Override
    public void saveGCMToken(String token) {
        preferences.edit().putString(TOKEN, token).apply();
    }

    @Override
    public Single<Boolean> isGCMTokenExist() {
        return getGCMToken().map(new Function<String, Boolean>() {
            @Override
            public Boolean apply(String s) throws Exception {
                return !TextUtils.isEmpty(s);
            }
        });
    }

    @Override
    public Single<String> getGCMToken() {
        // Single.just reads the preference immediately, not on subscription. An absent token
        // yields "", which isGCMTokenExist maps to false.
        return Single.just(preferences.getString(TOKEN, ""));
    }

    @Override
    public void clearToken() {
        preferences.edit().remove(TOKEN).apply();
    }

    @Override
    public synchronized void changePaymentAvailableOrderCounter(boolean setPaymentAvailable) {
        int count = preferences.getInt(PAYMENT_AVAILABLE_COUNT, 0);
        if (setPaymentAvailable) {
            count += 1;
        } else {
            count -= 1;
            if (count < 0) {
                count = 0;
            }
        }
        preferences.edit().putInt(PAYMENT_AVAILABLE_COUNT, count).apply();
    }

    @Override
    public void clearPaymentAvailableOrderCounter() {
        preferences.edit().remove(PAYMENT_AVAILABLE_COUNT).apply();
    }

    @Override
    public Single<Boolean> isPaymentAvailable() {
        // Any positive count means true; a missing key reads as 0 and gives false.
        return Single.just(preferences.getInt(PAYMENT_AVAILABLE_COUNT, 0) > 0);
    }
}
