// Stand-in for Google Analytics (no served version fits play-services 15.0.1: 8.4.0 needs 8.4's internals, 16.0.1's impl is not served, 17.0.0 needs AndroidX): keeps its fields locally; hits go nowhere.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private final int configResId;
    private final Map<String, String> fields = new HashMap<>();
    private boolean exceptionReporting;
    private boolean autoActivityTracking;

    Tracker(int configResId) {
        this.configResId = configResId;
    }

    public void enableExceptionReporting(boolean enable) {
        exceptionReporting = enable;
    }

    public void enableAutoActivityTracking(boolean enabled) {
        autoActivityTracking = enabled;
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public String get(String key) {
        return fields.get(key);
    }

    /** A real tracker would queue the hit for dispatch; this one sends nothing anywhere. */
    public void send(Map<String, String> params) {
    }
}
