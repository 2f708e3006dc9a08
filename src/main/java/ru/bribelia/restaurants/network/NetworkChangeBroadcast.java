/*
 * On each broadcast it reads the current connection state and the NetworkStatus callback, then
 * passes both to every listener registered with the shared ConnectivityNotifier.
 */
package ru.bribelia.restaurants.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkChangeBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean connected = NetworkStatus.isConnected(context);
        NetworkStatus.NetworkStatusCallback callback = NetworkStatus.getCallback(context);

        ConnectivityNotifier.getInstance().notifyListeners(connected, callback);
    }
}
