/*
 * Dagger factory for PromoCertificatesMapper. Each call to get builds a new mapper, using a
 * DateUtils taken from the provider at that moment.
 */
package ru.bribelia.restaurants.storage.promo_certificates;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bribelia.restaurants.utils.DateUtils;

public final class PromoCertificatesMapper_Factory implements Factory<PromoCertificatesMapper> {

    private final Provider<DateUtils> dateHelperProvider;

    public PromoCertificatesMapper_Factory(Provider<DateUtils> dateHelperProvider) {
        // The assert checks only when JVM assertions are enabled. Without them, a null provider
        // fails with NullPointerException on the first get.
        assert dateHelperProvider != null;
        this.dateHelperProvider = dateHelperProvider;
    }

    @Override
    public PromoCertificatesMapper get() {
        return new PromoCertificatesMapper(dateHelperProvider.get());
    }

    public static Factory<PromoCertificatesMapper> create(Provider<DateUtils> dateHelperProvider) {
        return new PromoCertificatesMapper_Factory(dateHelperProvider);
    }

    /**
     * Builds a mapper from a given DateUtils, with no provider involved.
     */
    public static PromoCertificatesMapper newPromoCertificatesMapper(DateUtils dateHelper) {
        return new PromoCertificatesMapper(dateHelper);
    }
}
