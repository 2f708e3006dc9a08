package ru.bribelia.restaurants;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's Google Play services as GoogleApiAvailability reports them to the app (robolectric.properties
 * registers this shadow): present, unless a driver plays a device without them.
 */
@Implements(GoogleApiAvailability.class)
public class ShadowGoogleApiAvailability {

    static int status = ConnectionResult.SUCCESS;

    @Implementation
    protected int isGooglePlayServicesAvailable(Context context) {
        return status;
    }
}
