/*
 * Checks that Google Play services are usable: only status zero, the library's success code,
 * counts as available.
 */
package ru.bribelia.restaurants;

import android.content.Context;

public class PlayServicesUtils {

    public static boolean isPlayServicesAvailable(Context context) {
        return com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == 0;
    }
}
