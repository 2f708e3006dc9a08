package ru.bribelia.restaurants.utils;

import android.content.Context;
import android.content.Intent;

public class IntentUtils {

    private IntentUtils() {
    }

    /**
     * True when at least one activity can take the intent, so startActivity won't throw
     * ActivityNotFoundException.
     */
    public static boolean canHandleIntent(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }

    public static boolean canHandle(Context context, Intent intent) {
        return canHandleIntent(context, intent);
    }
}
