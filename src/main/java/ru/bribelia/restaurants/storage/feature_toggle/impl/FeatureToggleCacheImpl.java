/*
 * Keeps the last saved flags in this instance's memory for one hour after each save. getFlags
 * returns null before the first save and after expiry, and nothing is written to storage.
 */
package ru.bribelia.restaurants.storage.feature_toggle.impl;

import android.text.format.DateUtils;

public class FeatureToggleCacheImpl implements FeatureToggleCache {

    final static long CACHE_EXPIRED_TIME = DateUtils.HOUR_IN_MILLIS;

    private final ExpiredMemoryCacheHolder<RemoteControlFlags> paymentFeatureHolder
            = new ExpiredMemoryCacheHolder<>(CACHE_EXPIRED_TIME);

    @Override
    public void saveFrags(RemoteControlFlags flags) {
        paymentFeatureHolder.cacheObject(flags);
    }

    @Override
    public RemoteControlFlags getFlags() {
        return paymentFeatureHolder.get();
    }
}
