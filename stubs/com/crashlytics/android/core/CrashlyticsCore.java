// Stand-in for Crashlytics (not served by any registry): the core kit; reports go to the device log only.
package com.crashlytics.android.core;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Kit;

public class CrashlyticsCore extends Kit<Void> {
    private static final String TAG = "CrashlyticsCore";

    public static CrashlyticsCore getInstance() {
        Crashlytics crashlytics = Crashlytics.getInstance();
        return crashlytics != null ? crashlytics.core : null;
    }

    public void logException(Throwable throwable) {
        if (throwable == null) {
            Log.w(TAG, "Crashlytics is ignoring a request to log a null exception.");
            return;
        }
        Log.w(TAG, "logged exception", throwable);
    }

    @Override
    public String getIdentifier() {
        return "com.crashlytics.sdk.android.crashlytics-core";
    }

    @Override
    public String getVersion() {
        return "stand-in";
    }
}
