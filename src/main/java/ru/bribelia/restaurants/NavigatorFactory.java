/*
 * Supplies Navigator instances through Dagger's Factory interface. Each get call pulls a
 * TrackingFacade from the provider and builds a new Navigator, which has its own login debounce
 * flag.
 */
package ru.bribelia.restaurants;

import dagger.internal.Factory;
import javax.inject.Provider;

import ru.bribelia.restaurants.analytics.TrackingFacade;

public final class NavigatorFactory implements Factory<Navigator> {
    private final Provider<TrackingFacade> analyticsProvider;

    public NavigatorFactory(Provider<TrackingFacade> analyticsProvider) {
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    @Override
    public Navigator get() {
        return new Navigator(
                analyticsProvider.get());
    }

    public static Factory<Navigator> create(Provider<TrackingFacade> analyticsProvider) {
        return new NavigatorFactory(analyticsProvider);
    }
}
