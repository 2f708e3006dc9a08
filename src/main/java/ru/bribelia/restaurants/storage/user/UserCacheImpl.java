/*
 * Keeps the user profile and the push flag in one private SharedPreferences file. Whether a user
 * counts as stored depends only on the presence of the id key. getUserInfo returns an empty
 * UserInfoModel when that key is absent, and otherwise reads every field with defaults of -1 and
 * empty strings. Every write uses commit, which writes synchronously on the calling thread.
 */
package ru.bribelia.restaurants.storage.user;

import android.content.Context;
import android.content.SharedPreferences;

import ru.bribelia.restaurants.domain.auth.UserInfoModel;

public class UserCacheImpl implements UserCache {

    private static final String BRIBELIA_ACCOUNT = ".BribeliaAccount";
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PHONE = "user_phone";
    private static final String KEY_IMAGE_URL = "imagePath";
    private static final String IS_PUSHES_ACTIVATED = "is_pushes_activated";

    private final SharedPreferences sharedPreferences;

    public UserCacheImpl(final Context context) {
        // The file name is the package name plus the suffix. For example, "com.example.app" gives
        // "com.example.app.BribeliaAccount".
        this.sharedPreferences = context.getSharedPreferences(
                context.getPackageName() + BRIBELIA_ACCOUNT,
                Context.MODE_PRIVATE);
    }

    @Override
    public boolean isUserInfoExist() {
        // Only the id key is checked, so leftover name or email values without an id still mean no
        // user.
        return sharedPreferences.contains(KEY_ID);
    }

    @Override
    public UserInfoModel getUserInfo() {
        return !isUserInfoExist() ? new UserInfoModel()
                : new UserInfoModel(
                sharedPreferences.getLong(KEY_ID, -1),
                sharedPreferences.getString(KEY_NAME, ""),
                sharedPreferences.getString(KEY_IMAGE_URL, ""),
                sharedPreferences.getString(KEY_PHONE, ""),
                sharedPreferences.getString(KEY_EMAIL, ""));
    }

    @Override
    public void setUserInfo(final UserInfoModel user) {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // In SharedPreferences, putString with a null value acts like remove, so a null name,
        // image, phone or email is later read back as the empty-string default.
        editor.putLong(KEY_ID, user.getId());
        editor.putString(KEY_NAME, user.getName());
        editor.putString(KEY_IMAGE_URL, user.getImage());
        editor.putString(KEY_PHONE, user.getPhone());
        editor.putString(KEY_EMAIL, user.getEmail());
        editor.commit();
    }

    @Override
    public void removeUserInfo() {
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removing the id is what makes isUserInfoExist false. After that, getUserInfo ignores the
        // other stored keys.
        editor.remove(KEY_ID);
        editor.remove(KEY_IMAGE_URL);
        editor.remove(KEY_NAME);
        editor.commit();
    }

    @Override
    public boolean isPushesActivated() {
        // This returns false when the flag has never been written.
        return sharedPreferences.getBoolean(IS_PUSHES_ACTIVATED, false);
    }

    @Override
    public void setPushesActivated(boolean isActivated) {
        sharedPreferences.edit().putBoolean(IS_PUSHES_ACTIVATED, isActivated).commit();
    }
}
