// Stand-in for the AppsFlyer SDK (not served by any registry): keeps the dev key locally; tracks nothing remote.
package com.appsflyer;

import android.content.Context;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private String devKey;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void trackAppLaunch(Context context, String devKey) {
        this.devKey = devKey;
    }

    /** With no network the real SDK would queue the event; the stand-in drops it. */
    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
    }
}
