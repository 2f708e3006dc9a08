/*
 * Exposes the payment-available order counter as Completables and Singles, plus a listener
 * registry keyed by integer ids. The notification overload maps a notification onto an increment,
 * a decrement or no change.
 */
package ru.bribelia.restaurants.storage.gcm;

import io.reactivex.Single;
import io.reactivex.Completable;

import ru.bribelia.restaurants.domain.gcm.GCMNotification;

public interface GCMStorage {

    Completable changePaymentAvailableOrderCounter(GCMNotification notification);

    void clearPaymentAvailableOrderCounter();

    int setPaymentAvailableOrderCounterChangingListener(GCMStorageImpl.PaymentAvailableOrderCounterChangingListener listener);

    void removePaymentAvailableOrderCounterChangingListener(int observerId);

    Completable changePaymentAvailableOrderCounter(boolean setPaymentAvailable);

    Single<Boolean> isPaymentAvailable();
}
