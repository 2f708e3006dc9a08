package ru.bribelia.restaurants.location;

import android.location.Location;
import android.support.annotation.Nullable;

import io.reactivex.Maybe;

/**
 * Location source with a start/stop lifecycle. Call start before expecting updates and stop when
 * they are no longer needed.
 */
public interface LocationProvider {
    @Nullable
    Location getLocation();

    @Nullable
    Location getLastLocation();

    Maybe<Location> observeLocation();

    /**
     Connects API client for getting user location
     */
    void start();

    /**
     Disconnects API client and listener
     */
    void stop();
}
