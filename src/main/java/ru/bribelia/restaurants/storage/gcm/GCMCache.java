/*
 * Persistence contract for the push token and a payment-available order count, read back through
 * RxJava Singles.
 */
package ru.bribelia.restaurants.storage.gcm;

import io.reactivex.Single;

public interface GCMCache {

    void saveGCMToken(String token);

    Single<Boolean> isGCMTokenExist();

    Single<String> getGCMToken();

    void clearToken();

    void changePaymentAvailableOrderCounter(boolean setPaymentAvailable);

    void clearPaymentAvailableOrderCounter();

    Single<Boolean> isPaymentAvailable();


}
