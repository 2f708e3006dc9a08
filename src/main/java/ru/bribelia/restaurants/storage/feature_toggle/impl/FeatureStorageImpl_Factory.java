/*
 * Dagger factory that builds a new FeatureStorageImpl on each get, taking a RemoteControlApi and a
 * FeatureToggleCache from the providers at that moment rather than at construction. The null
 * checks are Java asserts, which run only when the JVM has assertions enabled. create is the
 * static entry point that wraps the same constructor.
 */
package ru.bribelia.restaurants.storage.feature_toggle.impl;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeatureStorageImpl_Factory implements Factory<FeatureStorageImpl> {
    private final Provider<RemoteControlApi> remoteControlApiProvider;
    private final Provider<FeatureToggleCache> cacheProvider;

    public FeatureStorageImpl_Factory(
            Provider<RemoteControlApi> remoteControlApiProvider,
            Provider<FeatureToggleCache> cacheProvider) {
        assert remoteControlApiProvider != null;
        this.remoteControlApiProvider = remoteControlApiProvider;
        assert cacheProvider != null;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public FeatureStorageImpl get() {
        return new FeatureStorageImpl(remoteControlApiProvider.get(), cacheProvider.get());
    }

    public static Factory<FeatureStorageImpl> create(
            Provider<RemoteControlApi> remoteControlApiProvider,
            Provider<FeatureToggleCache> cacheProvider) {
        return new FeatureStorageImpl_Factory(remoteControlApiProvider, cacheProvider);
    }
}
