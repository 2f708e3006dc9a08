// Stand-in for the Pushwoosh SDK (not served by any registry): keeps ids and tags locally; registers with no push server.
package com.pushwoosh;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PushManager {
    private static PushManager instance;
    private static String appId;
    private static String projectId;
    private static final Map<String, Object> tags = new HashMap<>();

    private final Context context;
    private boolean started;

    private PushManager(Context context) {
        this.context = context;
    }

    public static synchronized void initializePushManager(Context context, String appId, String projectId) {
        PushManager.appId = appId;
        PushManager.projectId = projectId;
    }

    /** Null until initializePushManager has given an app id, as with the real SDK. */
    public static synchronized PushManager getInstance(Context context) {
        if (appId == null) {
            return null;
        }
        if (instance == null) {
            instance = new PushManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    public void onStartup(Context context) {
        started = true;
    }

    /** No messaging service on this device: no registration takes place and no token comes. */
    public void registerForPushNotifications() {
    }

    /** The token the push service gave; none was ever given here. */
    public static String getPushToken(Context context) {
        return null;
    }

    public static void sendTags(Context context, Map<String, Object> newTags, SendPushTagsCallBack callBack) {
        if (callBack != null) callBack.taskStarted();
        synchronized (PushManager.class) {
            tags.putAll(newTags);
        }
        if (callBack != null) callBack.onSentTagsSuccess(new HashMap<String, String>());
    }
}
