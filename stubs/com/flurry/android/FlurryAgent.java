// Stand-in for Flurry Analytics (not served by any registry): tracks session state locally; sends nothing.
package com.flurry.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public final class FlurryAgent {
    private static String apiKey;
    private static boolean logEnabled = true;
    private static boolean captureUncaughtExceptions = true;
    /** Activities started (sessions follow the activity lifecycle once built) plus explicit sessions. */
    private static int startedActivities;
    private static int explicitSessions;

    private FlurryAgent() {
    }

    public static synchronized boolean isSessionActive() {
        return apiKey != null && (startedActivities + explicitSessions) > 0;
    }

    public static synchronized void onStartSession(Context context) {
        if (apiKey != null) explicitSessions++;
    }

    public static synchronized void onEndSession(Context context) {
        if (explicitSessions > 0) explicitSessions--;
    }

    private static synchronized void init(Context context, String key, boolean log, boolean capture) {
        if (apiKey != null) return;
        apiKey = key;
        logEnabled = log;
        captureUncaughtExceptions = capture;
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityStarted(Activity activity) {
                    synchronized (FlurryAgent.class) {
                        startedActivities++;
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    synchronized (FlurryAgent.class) {
                        if (startedActivities > 0) startedActivities--;
                    }
                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        }
    }

    public static class Builder {
        private boolean logEnabled = false;
        private boolean captureUncaughtExceptions = true;

        public Builder withLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean captureExceptions) {
            this.captureUncaughtExceptions = captureExceptions;
            return this;
        }

        public void build(Context context, String apiKey) {
            if (context == null) throw new IllegalArgumentException("Context cannot be null");
            if (apiKey == null || apiKey.isEmpty()) throw new IllegalArgumentException("API key not specified");
            init(context, apiKey, logEnabled, captureUncaughtExceptions);
        }
    }
}
