package ru.bribelia.restaurants.utils.logging;

import android.content.Context;

/**
 * Logs and reports errors caught by the app. The source (an object or a tag) only names where the
 * error was caught.
 */
public interface ErrorLogger {

    void log(Throwable throwable);

    void log(Object source, Throwable throwable);

    void logError(Throwable throwable);

    void logError(Object source, Throwable throwable);

    void report(Context context, Throwable throwable);

    void report(String tag, Throwable throwable);
}
