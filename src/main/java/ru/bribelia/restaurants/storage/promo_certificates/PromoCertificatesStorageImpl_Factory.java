/*
 * Dagger factory that builds a new PromoCertificatesStorageImpl on each get. It takes the API and
 * the mapper from their providers at that moment, so which instances it receives depends on how
 * those providers are bound.
 */
package ru.bribelia.restaurants.storage.promo_certificates;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromoCertificatesStorageImpl_Factory implements Factory<PromoCertificatesStorageImpl> {

    private final Provider<PromoCertificatesApi> promoCertificatesApiProvider;
    private final Provider<PromoCertificatesMapper> promoCertificatesMapperProvider;

    public PromoCertificatesStorageImpl_Factory(
        Provider<PromoCertificatesApi> promoCertificatesApiProvider,
        Provider<PromoCertificatesMapper> promoCertificatesMapperProvider) {
        // These asserts run only when JVM assertions are enabled. Without them, a null provider
        // fails with NullPointerException when get first calls it.
        assert promoCertificatesApiProvider != null;
        this.promoCertificatesApiProvider = promoCertificatesApiProvider;
        assert promoCertificatesMapperProvider != null;
        this.promoCertificatesMapperProvider = promoCertificatesMapperProvider;
    }

    @Override
    public PromoCertificatesStorageImpl get() {
        return new PromoCertificatesStorageImpl(
            promoCertificatesApiProvider.get(), promoCertificatesMapperProvider.get());
    }

    /**
     * Returns the factory as the Factory interface; apart from the return type, this is the same
     * as calling the public constructor.
     */
    public static Factory<PromoCertificatesStorageImpl> create(
        Provider<PromoCertificatesApi> promoCertificatesApiProvider,
        Provider<PromoCertificatesMapper> promoCertificatesMapperProvider) {
        return new PromoCertificatesStorageImpl_Factory(
            promoCertificatesApiProvider, promoCertificatesMapperProvider);
    }
}
