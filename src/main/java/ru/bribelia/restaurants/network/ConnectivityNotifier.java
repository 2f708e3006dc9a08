/*
 * Keeps a process-wide set of network listeners and sends one connectivity result to every
 * registered listener. All public instance methods lock on the singleton. A listener that removes
 * itself from inside its callback therefore re-enters the lock on the same thread, and its removal
 * is queued in pendingRemovals. The queue is applied after the loop ends, so the HashSet is never
 * changed while it is being iterated.
 */
package ru.bribelia.restaurants.network;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ConnectivityNotifier implements NetworkNotifier {

    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built object
     * to other threads.
     */
    private volatile static ConnectivityNotifier instance;

    private boolean dispatching = false;
    private Set<NetworkListener> listeners;
    private Set<NetworkListener> pendingRemovals;

    private ConnectivityNotifier() {
        listeners = new HashSet<>();
        pendingRemovals = new HashSet<>();
    }

    public static ConnectivityNotifier getInstance() {
        if (instance == null) {
            synchronized (NetworkNotifier.class) {
                if (instance == null) {
                    instance = new ConnectivityNotifier();
                }
            }
        }
        return instance;
    }

    public synchronized void addListener(NetworkListener listener) {
        listeners.add(listener);
    }

    // While listeners are being notified, removal is deferred until dispatch ends
    public synchronized boolean removeListener(NetworkListener listener) {
        // A deferred removal returns true whether or not the listener was ever registered.
        if (dispatching) {
            pendingRemovals.add(listener);
            return true;
        }
        return listeners.remove(listener);
    }

    public synchronized void notifyListeners(
            boolean connected,
            NetworkStatus.NetworkStatusCallback callback
    ) {
        dispatching = true;

        for (final NetworkListener listener : listeners) {
            if (listener != null) {
                listener.onNetworkStateChanged(connected, callback);
            }
        }

        dispatching = false;
        // This runs after dispatching is cleared, so later removals take effect at once. Queued
        // entries that match no registered listener are discarded by the clear below.
        applyPendingRemovals();
        pendingRemovals.clear();
    }

    private void applyPendingRemovals() {
        Iterator<NetworkListener> listenerIterator = listeners.iterator();

        while (listenerIterator.hasNext()) {
            NetworkListener listener = listenerIterator.next();

            if (pendingRemovals.contains(listener)) {
                listenerIterator.remove();

                pendingRemovals.remove(listener);
            }
        }
    }
}
