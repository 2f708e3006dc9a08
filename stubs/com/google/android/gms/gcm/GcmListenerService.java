// Stand-in for Google Cloud Messaging (not served by any registry): hands each received message to onMessageReceived on a worker thread.
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class GcmListenerService extends Service {
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "GcmListenerService");
        thread.setDaemon(true);
        return thread;
    });
    private final Object lock = new Object();
    private int lastStartId;
    private int running;

    public void onMessageReceived(String from, Bundle data) {
    }

    public void onDeletedMessages() {
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(final Intent intent, int flags, int startId) {
        synchronized (lock) {
            lastStartId = startId;
            running++;
        }
        executor.execute(() -> {
            try {
                handle(intent);
            } finally {
                synchronized (lock) {
                    running--;
                    if (running == 0) stopSelfResult(lastStartId);
                }
            }
        });
        return START_NOT_STICKY;
    }

    private void handle(Intent intent) {
        if (intent == null || !"com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            return;
        }
        Bundle data = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
        String messageType = data.getString("message_type");
        data.remove("message_type");
        // Only deleted_messages gets its own callback here. Every other type, send_event and
        // send_error included, reaches onMessageReceived. The real service calls onMessageSent or
        // onSendError for those two and logs unknown types.
        if ("deleted_messages".equals(messageType)) {
            onDeletedMessages();
            return;
        }
        String from = data.getString("from");
        data.remove("from");
        data.remove("android.support.content.wakelockid");
        onMessageReceived(from, data);
    }

    @Override
    public void onDestroy() {
        executor.shutdown();
        super.onDestroy();
    }
}
