/*
 * Both public helpers go through getActiveNetworkInfo, which asks the system ConnectivityManager
 * for the active network. isConnected reduces that network to a boolean, and getCallback maps it
 * to a connection kind. The class has only static members and cannot be instantiated.
 */
package ru.bribelia.restaurants.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Reads the device's current connectivity.
 */
public final class NetworkStatus {

    /**
     * Kind of the active network; NONE when there is no connection.
     */
    public enum NetworkStatusCallback {
        WIFI,
        MOBILE,
        OTHER,
        NONE
    }

    private NetworkStatus() {
    }

    public static boolean isConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static NetworkStatusCallback getCallback(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A missing network and one that exists but is not connected both give NONE, so NONE
        // agrees with isConnected returning false.
        if (info == null || !info.isConnected()) {
            return NetworkStatusCallback.NONE;
        }
        switch (info.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return NetworkStatusCallback.WIFI;
            case ConnectivityManager.TYPE_MOBILE:
                return NetworkStatusCallback.MOBILE;
            // Every other network type, for example Ethernet or Bluetooth, maps to OTHER.
            default:
                return NetworkStatusCallback.OTHER;
        }
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager is treated like having no network instead of throwing.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
