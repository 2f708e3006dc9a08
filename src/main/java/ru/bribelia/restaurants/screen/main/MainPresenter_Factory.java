/*
 * Builds MainPresenter for dependency injection. Each get call reads every provider once and
 * passes the values to the constructor in the order view, storage, router, analytics. It then runs
 * the members injector on the new instance, so every call returns a new presenter rather than a
 * shared one.
 */
package ru.bribelia.restaurants.screen.main;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
    private final Provider<MainView> viewProvider;
    private final Provider<RestaurantStorage> restaurantStorageProvider;
    private final Provider<Navigator> routerProvider;
    private final Provider<TrackingFacade> analyticsProvider;
    private final MembersInjector<MainPresenter> membersInjector;

    @Override
    public MainPresenter get() {
        return createPresenter();
    }

    public MainPresenter_Factory(MembersInjector<MainPresenter> membersInjector, Provider<MainView> viewProvider,
                                 Provider<RestaurantStorage> restaurantStorageProvider, Provider<Navigator> routerProvider,
                                 Provider<TrackingFacade> analyticsProvider) {
        // Each assert runs only with assertions enabled; without them, a null argument is stored
        // and fails only when get is called.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert restaurantStorageProvider != null;
        this.restaurantStorageProvider = restaurantStorageProvider;
        assert routerProvider != null;
        this.routerProvider = routerProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    public MainPresenter createPresenter() {
        // MembersInjectors.injectMembers returns the instance it injected, so callers receive the
        // presenter constructed here.
        return MembersInjectors.injectMembers(membersInjector, new MainPresenter(viewProvider.get(), restaurantStorageProvider.get(), routerProvider.get(), analyticsProvider.get()));
    }

    /**
     * Static entry point that wraps the constructor with the same arguments.
     */
    public static Factory<MainPresenter> create(MembersInjector<MainPresenter> membersInjector, Provider<MainView> viewProvider,
                                                Provider<RestaurantStorage> restaurantStorageProvider, Provider<Navigator> routerProvider,
                                                Provider<TrackingFacade> analyticsProvider) {
        return new MainPresenter_Factory(membersInjector, viewProvider, restaurantStorageProvider, routerProvider, analyticsProvider);
    }
}
