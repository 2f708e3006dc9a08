/*
 * Keeps one object in memory together with the time it was stored, and returns it only while it is
 * younger than the configured lifetime.
 */
package ru.bribelia.restaurants.storage.feature_toggle.impl;

public class ExpiredMemoryCacheHolder<T> {

    private final long cacheExpiredTimeMills;

    private Long isPaymentFeatureAvailableTimestamp;

    private T cachedObject;

    public ExpiredMemoryCacheHolder(long cacheExpiredTimeMills) {
        this.cacheExpiredTimeMills = cacheExpiredTimeMills;
    }

    public T get() {
        // True while the entry is fresh. For example, with an entry stored at 1000 and a lifetime
        // of 3600000, a read at 3600999 returns the object and a read at 3601000 returns null.
        boolean isExpired = isPaymentFeatureAvailableTimestamp != null
                && (getCurrentTime() - isPaymentFeatureAvailableTimestamp < cacheExpiredTimeMills);
        return isExpired ? cachedObject : null;
    }

    synchronized public void cacheObject(T object) {
        this.cachedObject = object;
        this.isPaymentFeatureAvailableTimestamp = getCurrentTime();
    }

    long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
