/*
 * Keeps Payture credentials in a private SharedPreferences file, keying each login and password by
 * the app user's id plus a fixed suffix, so several users can share the file. saveUser writes both
 * keys. getUser reads them only when subscribed and emits a value only when both are non-empty.
 * clearData removes every key of every user.
 */
package ru.bribelia.restaurants.storage.payture;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

import java.util.Map;

import ru.bribelia.restaurants.domain.auth.UserInfoModel;
import ru.bribelia.restaurants.domain.payture.PaytureUserData;

public class PaytureCacheImpl implements PaytureCache {

    private static final String PREF_KEY = "PaytureUserCacheImpl";
    private static final String KEY_LOGIN = "login";
    private static final String KEY_PASSWORD = "psd";

    private final SharedPreferences sharedPreferences;

    public PaytureCacheImpl(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_KEY, Context.MODE_PRIVATE);
    }

    @Override
    public void saveUser(PaytureUserData user, UserInfoModel bribeliaRestUserModel) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // The id becomes a string by concatenation, so for id 42 the keys are "42login" and
        // "42psd".
        String bribeliaRestUserId = bribeliaRestUserModel.getId() + "";
        editor.putString(getLoginKey(bribeliaRestUserId), user.getLogin());
        editor.putString(getPasswordKey(bribeliaRestUserId), user.getPass());
        // apply writes to disk in the background, but the in-memory values change at once, so a
        // following getUser already sees them.
        editor.apply();
    }

    @Override
    public Maybe<PaytureUserData> getUser(UserInfoModel bribeliaRestUserModel) {
        final String bribeliaRestUserId = bribeliaRestUserModel.getId() + "";
        return Maybe.create(new MaybeOnSubscribe<PaytureUserData>() {
            @Override
            public void subscribe(MaybeEmitter<PaytureUserData> e) {
                if (isUserExist(bribeliaRestUserId)) {
                    e.onSuccess(new PaytureUserData(getStringValue(getLoginKey(bribeliaRestUserId)),
                            getStringValue(getPasswordKey(bribeliaRestUserId))));
                }
                // After a success this call has no effect, because a Maybe stops at its first
                // terminal event; without credentials it makes the Maybe complete empty.
                e.onComplete();
            }
        });
    }

    @Override
    public void clearData() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Map.Entry<String, ?> e : sharedPreferences.getAll().entrySet()) {
            editor.remove(e.getKey());
        }
        editor.apply();
    }

    private boolean isUserExist(String userId) {
        String login = getStringValue(getLoginKey(userId));
        String pass = getStringValue(getPasswordKey(userId));
        // A user counts as stored only when both values are non-empty; absent keys read back as
        // empty through getStringValue.
        return !TextUtils.isEmpty(login) && !TextUtils.isEmpty(pass);
    }

    private String getLoginKey(String bribeliaRestUserId) {
        return bribeliaRestUserId + KEY_LOGIN;
    }

    private String getPasswordKey(String bribeliaRestUserId) {
        return bribeliaRestUserId + KEY_PASSWORD;
    }

    private String getStringValue(String key) {
        return sharedPreferences.getString(key, "");
    }
}
