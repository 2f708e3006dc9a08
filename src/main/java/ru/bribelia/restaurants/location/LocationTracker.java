package ru.bribelia.restaurants.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import io.reactivex.Maybe;

import ru.bribelia.restaurants.storage.city.CityCache;

/**
 * Keeps only the most recent fused location, in memory. A new instance has no location until the
 * first update arrives.
 */
public class LocationTracker implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        LocationListener, LocationProvider {

    private final Context context;

    /**
     * Root class of the Google Play Services
     * we provide entry point to Location Api for it
     */
    private final GoogleApiClient apiClient;
    private final FusedLocationProviderApi locationApi;
    private final LocationRequest locationRequest;

    /**
     * Null until onLocationHasChanged runs. getLocation falls back to the city for this case,
     * while getLastLocation and observeLocation do not.
     */
    private Location lastLocation = null;

    private CityCache cityCache;

    public LocationTracker(Context context, CityCache cityCache) {
        this.context = context;
        this.cityCache = cityCache;

        locationApi = LocationServices.FusedLocationApi;

        apiClient = new GoogleApiClient.Builder(context)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();

        // 300 * 1000L is 300 000 ms, five minutes, and 5 * 1000L is 5 000 ms, five seconds.
        // Low-power priority trades accuracy for battery.
        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_LOW_POWER);
        locationRequest.setInterval(300 * 1000L);
        locationRequest.setFastestInterval(5 * 1000L);
    }

    /**
     * Start listening for location updates
     */
    @Override
    public void start() {
        // Updates are requested here only when both checks pass. Otherwise the else branch runs,
        // and onConnected requests updates once a connection is made.
        if (apiClient.isConnected() && hasLocationPermission()) {
            locationApi.requestLocationUpdates(apiClient, locationRequest, this);
        } else {
            apiClient.connect();
        }
    }

    /**
     * Disconnects from Google Play services and stops listening for location updates
     */
    @Override
    public void stop() {
        if (apiClient.isConnected()) {
            locationApi.removeLocationUpdates(apiClient, this);
        }
        // Also cancels a connection still in progress, so onConnected requests no updates.
        apiClient.disconnect();
    }

    /**
     * Permission is checked again because it can change between start and connection. Without it
     * no updates are requested and lastLocation keeps its previous value.
     */
    @SuppressWarnings({"unused", "MissingPermission"})
    @Override
    public void onConnected(Bundle bundle) {
        if (hasLocationPermission()) {
            locationApi.requestLocationUpdates(apiClient, locationRequest, this);
        }
    }

    /**
     * This is called if there is a temporary connection problem that could be resolved
     * with the GoogleApiClient.connect() method.
     * @param cause something happened with connection
     */
    @Override
    public void onConnectionSuspended(int cause) {
        // Goes through stop, so the same e() check decides whether updates are removed.
        stop();
    }

    /**
     * For cases if there is no possibility to try to resolve
     * @param connectionResult describes failed connection error
     */
    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        stop();
    }

    @Override
    public void onLocationChanged(Location location) {
        onLocationHasChanged(location);
    }

    private void onLocationHasChanged(Location location) {
        lastLocation = location;
    }

    /**
     * @return last updated location or city center if update location is not available id doesn't exists
     */
    @Nullable
    @Override
    public Location getLocation() {
        // Dereferences cityCache.getCity(), so a null city throws NullPointerException. The city's
        // location may itself be null, as the annotation allows.
        return lastLocation == null ? cityCache.getCity().getLocation() : lastLocation;
    }

    @Nullable
    @Override
    public Location getLastLocation() {
        return lastLocation;
    }

    @Override
    public Maybe<Location> observeLocation() {
        // Built only from lastLocation, with no city fallback. The value is captured at call time.
        if (lastLocation != null) {
            return Maybe.just(lastLocation);
        } else {
            return Maybe.empty();
        }
    }

    /**
     * Both fine and coarse location must be granted. Coarse alone counts as no permission, so no
     * updates are requested.
     */
    private boolean hasLocationPermission() {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }
}
