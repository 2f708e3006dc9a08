/*
 * Keeps a one-shot "session just started" flag in the default shared preferences, so callers can
 * mark a new session and later consume the flag exactly once.
 */
package ru.bribelia.restaurants.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SessionManager {
    private Context context;

    public SessionManager(Context context) {
        this.context = context;
    }

    public void markSessionJustStarted() {
        setSessionJustStarted(true);
    }

    public boolean consumeSessionJustStarted() {
        // A missing key reads as true, so the first consume on a fresh install also returns true.
        boolean sesstion_just_started = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("SESSION_JUST_STARTED_KEY", true);
        if (!sesstion_just_started) return false;

        setSessionJustStarted(false);


        return true;
    }

    private void setSessionJustStarted(boolean justStarted) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("SESSION_JUST_STARTED_KEY", justStarted);
        // apply() writes to disk asynchronously, but the in-memory preferences change at once, so
        // a consume right after a mark sees the new value.
        editor.apply();
    }
}
