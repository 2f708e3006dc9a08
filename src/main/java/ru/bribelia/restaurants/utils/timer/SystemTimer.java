/*
 * Implements ErrorLogger by routing every overload to log(Object, Throwable), which writes to the
 * Android error log under a tag taken from the source and then forwards the throwable to
 * Crashlytics. The one-argument forms use the fixed TAG, report(String) uses the given tag, and
 * report(Context) is tagged with the context's class name.
 */
package ru.bribelia.restaurants.utils.timer;

import android.content.Context;
import android.util.Log;

import ru.bribelia.restaurants.utils.logging.ErrorLogger;

/**
 * ErrorLogger that writes to the system log and, once Fabric is set up, hands the throwable to
 * Crashlytics.
 */
public class SystemTimer implements ErrorLogger {

    private static final String TAG = "ErrorLogger";

    @Override
    public void log(Throwable throwable) {
        log(TAG, throwable);
    }

    @Override
    public void log(Object source, Throwable throwable) {
        // String.valueOf turns a null throwable into the message "null" instead of throwing.
        Log.e(tagOf(source), String.valueOf(throwable), throwable);
        sendToCrashlytics(throwable);
    }

    @Override
    public void logError(Throwable throwable) {
        log(TAG, throwable);
    }

    @Override
    public void logError(Object source, Throwable throwable) {
        log(source, throwable);
    }

    @Override
    public void report(Context context, Throwable throwable) {
        log(context, throwable);
    }

    @Override
    public void report(String tag, Throwable throwable) {
        log(tag, throwable);
    }

    /**
     * A null source falls back to TAG, a String is used as given, and any other object yields its
     * simple class name, so a context of class MainActivity is tagged MainActivity.
     */
    private static String tagOf(Object source) {
        if (source == null) {
            return TAG;
        }
        if (source instanceof String) {
            return (String) source;
        }
        return source.getClass().getSimpleName();
    }

    private static void sendToCrashlytics(Throwable throwable) {
        // Until Fabric has been initialised, errors reach only the system log.
        if (io.fabric.sdk.android.Fabric.isInitialized()) {
            com.crashlytics.android.Crashlytics.logException(throwable);
        }
    }
}
