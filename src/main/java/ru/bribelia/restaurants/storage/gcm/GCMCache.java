package ru.bribelia.restaurants.storage.gcm;

import io.b.w;

/**
 * Persisted push token plus a count of orders with payment available.
 */
public interface GCMCache {

    void saveGCMToken(String token);

    w<Boolean> isGCMTokenExist();

    w<String> getGCMToken();

    void clearToken();

    void changePaymentAvailableOrderCounter(boolean setPaymentAvailable);

    void clearPaymentAvailableOrderCounter();

    w<Boolean> isPaymentAvailable();


}
