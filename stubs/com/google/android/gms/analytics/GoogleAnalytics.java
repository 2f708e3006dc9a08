// Stand-in for Google Analytics (no served version fits play-services 15.0.1: 8.4.0 needs 8.4's internals, 16.0.1's impl is not served, 17.0.0 needs AndroidX): hands out trackers; dispatches nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private int localDispatchPeriod = 1800;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
        localDispatchPeriod = dispatchPeriodInSeconds;
    }

    public int getLocalDispatchPeriod() {
        return localDispatchPeriod;
    }

    /** The tracker configuration resource is kept by id; the stand-in reads nothing from it. */
    public Tracker newTracker(int configResId) {
        return new Tracker(configResId);
    }
}
