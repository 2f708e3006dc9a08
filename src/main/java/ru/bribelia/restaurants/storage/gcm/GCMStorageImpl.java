/*
 * Wraps a GCMCache, turning counter updates into lazy Completables and notifying registered
 * listeners after each change. Listeners are kept in a HashMap under ids from a static counter, so
 * ids are unique across instances within a process. changePaymentAvailableOrderCounter runs the
 * cache update and the listener loop only once subscribed, while clearPaymentAvailableOrderCounter
 * does both immediately on the calling thread.
 */
package ru.bribelia.restaurants.storage.gcm;

import io.reactivex.Single;
import io.reactivex.Completable;
import io.reactivex.functions.Action;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import ru.bribelia.restaurants.domain.gcm.GCMNotification;

public class GCMStorageImpl implements GCMStorage {

    /**
     * incrementAndGet runs before use, so the first id handed out is 1002.
     */
    private static AtomicInteger lastObserverId = new AtomicInteger(1001);
    private HashMap<Integer, PaymentAvailableOrderCounterChangingListener> observerHashMap = new HashMap<>();

    private final GCMCache cache;

    public GCMStorageImpl(GCMCache cache) {
        this.cache = cache;
    }

    @Override
    public Completable changePaymentAvailableOrderCounter(GCMNotification notification) {
        // A notification type that maps to null yields an already-completed Completable, so the
        // counter and listeners are untouched.
        Boolean paymentAvailability = getPaymentAvailability(notification);
        return paymentAvailability == null ? Completable.complete() : changePaymentAvailableOrderCounter(paymentAvailability);
    }

    @Override
    public void clearPaymentAvailableOrderCounter() {
        cache.clearPaymentAvailableOrderCounter();
        for (GCMStorageImpl.PaymentAvailableOrderCounterChangingListener l : observerHashMap.values()) {
            l.onPaymentAvailableOrderCounterChanged();
        }
    }

    /**
     * OPEN_ORDER maps to true (increment), PAYMENT maps to false (decrement), and every other type
     * maps to null (no change).
     */
    Boolean getPaymentAvailability(GCMNotification notification) {
        Boolean paymentAvailability;
        switch (notification.getType()) {
            case OPEN_ORDER:
                paymentAvailability = true;
                break;
            case PAYMENT:
                paymentAvailability = false;
                break;
            default:
                paymentAvailability = null;
        }
        return paymentAvailability;
    }

    @Override
    public int setPaymentAvailableOrderCounterChangingListener(PaymentAvailableOrderCounterChangingListener listener) {
        int id = lastObserverId.incrementAndGet();
        this.observerHashMap.put(id, listener);
        return id;
    }

    @Override
    public void removePaymentAvailableOrderCounterChangingListener(int observerId) {
        this.observerHashMap.remove(observerId);
    }

    @Override
    public Completable changePaymentAvailableOrderCounter(final boolean setPaymentAvailable) {
        // fromAction defers both steps until subscription, and they run on the subscribing thread;
        // listeners are called only after the cache write.
        return Completable.fromAction(new Action() {
            @Override
            public void run() throws Exception {
                cache.changePaymentAvailableOrderCounter(setPaymentAvailable);
                counterChanged();
            }
        });
    }

    private void counterChanged() {
        for (GCMStorageImpl.PaymentAvailableOrderCounterChangingListener l : observerHashMap.values()) {
            l.onPaymentAvailableOrderCounterChanged();
        }
    }

    @Override
    public Single<Boolean> isPaymentAvailable() {
        return this.cache.isPaymentAvailable();
    }

    /**
     * Returns the live map, so callers see and can alter registrations directly.
     */
    HashMap<Integer, PaymentAvailableOrderCounterChangingListener> getObserverHashMap() {
        return observerHashMap;
    }


    public interface PaymentAvailableOrderCounterChangingListener {
        void onPaymentAvailableOrderCounterChanged();
    }
}
