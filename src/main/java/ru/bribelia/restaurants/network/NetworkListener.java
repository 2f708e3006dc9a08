/*
 * Receives the connection flag and the NetworkStatus callback on each dispatch.
 */
package ru.bribelia.restaurants.network;

public interface NetworkListener {
    void onNetworkStateChanged(boolean connected, NetworkStatus.NetworkStatusCallback networkType);
}
