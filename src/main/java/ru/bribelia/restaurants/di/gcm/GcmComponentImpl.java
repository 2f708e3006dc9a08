/*
 * Assembles the GCM listener service's dependencies from two parent components. initialize wraps
 * six storage getters from the StorageComponent into providers, and PushInteractor_Factory
 * combines them into a PushInteractor provider. It also turns the app component's tracker into a
 * Navigator provider, and adds an ErrorLogger, an AtomicInteger counter and GCMStorage. These five
 * providers go to the service's members injector, which inject applies. Each small provider class
 * below calls its parent getter on every get() and throws on a null result, so a bad getter shows
 * up only when get() runs, not in build().
 */
package ru.bribelia.restaurants.di.gcm;

import java.util.concurrent.atomic.AtomicInteger;

import dagger.MembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.NavigatorFactory;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.domain.interactor.PushInteractor;
import ru.bribelia.restaurants.domain.interactor.PushInteractor_Factory;
import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.storage.city.CityStorage;
import ru.bribelia.restaurants.storage.gcm.BribeliaGcmListenerService;
import ru.bribelia.restaurants.storage.gcm.BribeliaGcmListenerService_MembersInjector;
import ru.bribelia.restaurants.storage.gcm.GCMStorage;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.superlist.SuperListStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;
import ru.bribelia.restaurants.utils.logging.ErrorLogger;

public final class GcmComponentImpl implements GcmComponent {
    /**
     * The provider graph builds this from the six storage providers declared below it.
     */
    private Provider<PushInteractor> pushInteractorProvider;
    private Provider<GCMStorage> gcmStorageProvider;
    /**
     * Hands out whatever AtomicInteger the app component's getCounter() returns.
     */
    private Provider<AtomicInteger> atomicCounterProvider;
    private Provider<CityStorage> cityStorageProvider;
    private Provider<UserStorage> userStorageProvider;
    private Provider<ReserveStorage> reserveStorageProvider;
    private Provider<SuperListStorage> superListStorageProvider;
    /**
     * Typed as LocationProvider but filled from the storage component's getSettings().
     */
    private Provider<LocationProvider> settingsStorageProvider;
    private Provider<RestaurantStorage> restaurantStorageProvider;
    private Provider<TrackingFacade> apiServiceProvider;
    /**
     * The Navigator provider, derived from apiServiceProvider.
     */
    private Provider<Navigator> moduleProvider;
    /**
     * Supplies the ErrorLogger returned by the app component's getTimer().
     */
    private Provider<ErrorLogger> imageCacheProvider;
    private MembersInjector<BribeliaGcmListenerService> membersInjector;

    private GcmComponentImpl(Builder builder) {
        // Checked only with assertions enabled. build() always passes a non-null builder.
        assert builder != null;
        initialize(builder);
    }

    public static GcmComponent.GcmComponentBuilder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        // The six storage providers come first because PushInteractor_Factory.create takes the
        // current field values. Creating them later would pass null.
        this.cityStorageProvider = new CityStorageProvider(builder.dataComponent);
        this.userStorageProvider = new UserStorageProvider(builder.dataComponent);
        this.reserveStorageProvider = new ReserveStorageProvider(builder.dataComponent);
        this.superListStorageProvider = new SuperListStorageProvider(builder.dataComponent);
        this.settingsStorageProvider = new SettingsStorageProvider(builder.dataComponent);
        this.restaurantStorageProvider = new RestaurantStorageProvider(builder.dataComponent);
        // Positional arguments that must follow the factory's order: city, user, reserve, super
        // list, settings, restaurant.
        this.pushInteractorProvider = PushInteractor_Factory.create(cityStorageProvider, userStorageProvider, reserveStorageProvider, superListStorageProvider, settingsStorageProvider, restaurantStorageProvider);
        this.apiServiceProvider = new ApiServiceProvider(builder.appComponent);
        // NavigatorFactory needs apiServiceProvider, so that field is assigned on the line just
        // before.
        this.moduleProvider = NavigatorFactory.create(apiServiceProvider);
        this.imageCacheProvider = new ImageCacheProvider(builder.appComponent);
        this.atomicCounterProvider = new AtomicCounterProvider(builder.appComponent);
        this.gcmStorageProvider = new GcmStorageProvider(builder.dataComponent);
        // The injector arguments are, in order: push interactor, navigator, error logger, counter,
        // GCM storage. All five fields must already be assigned above.
        this.membersInjector = BribeliaGcmListenerService_MembersInjector.create(pushInteractorProvider, moduleProvider, imageCacheProvider, atomicCounterProvider, gcmStorageProvider);
    }

    @Override
    public void inject(BribeliaGcmListenerService service) {
        // Requires a component from build(). Each call reuses this component's single provider
        // graph for the given service.
        membersInjector.injectMembers(service);
    }

    /**
     * The input set through storageComponent(...) is kept in dataComponent. Both inputs are
     * mandatory.
     */
    private static final class Builder implements GcmComponent.GcmComponentBuilder {
        private AppComponent2 appComponent;

        private StorageComponent dataComponent;

        private Builder() {
        }

        @Override
        public GcmComponent.GcmComponentBuilder storageComponent(StorageComponent storageComponent) {
            return setDataComponent(storageComponent);
        }

        @Override
        public GcmComponent.GcmComponentBuilder appComponent(AppComponent2 appComponent) {
            return setAppComponent(appComponent);
        }

        @Override
        public GcmComponent build() {
            // appComponent is checked first, so when both inputs are missing the error names
            // AppComponent2.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
            }
            if (dataComponent == null) {
                throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
            }
            return new GcmComponentImpl(this);
        }

        public Builder setAppComponent(AppComponent2 appComponent) {
            // A null argument throws NullPointerException at once. Calling the setter again
            // replaces the earlier value.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setDataComponent(StorageComponent dataComponent) {
            this.dataComponent = Preconditions.checkNotNull(dataComponent);
            return this;
        }
    }

    /**
     * Used only by the members injector, not by the push interactor.
     */
    private static class GcmStorageProvider implements Provider<GCMStorage> {
        private final StorageComponent component;

        GcmStorageProvider(StorageComponent component) {
            this.component = component;
        }

        @Override
        public GCMStorage get() {
            return Preconditions.checkNotNull(component.getGcmStorage(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Calls getCounter() on every get() and rejects a null result.
     */
    private static class AtomicCounterProvider implements Provider<AtomicInteger> {
        private final AppComponent2 component;

        AtomicCounterProvider(AppComponent2 component) {
            this.component = component;
        }

        @Override
        public AtomicInteger get() {
            return Preconditions.checkNotNull(component.getCounter(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Provides the ErrorLogger from getTimer(), one call per get().
     */
    private static class ImageCacheProvider implements Provider<ErrorLogger> {
        private final AppComponent2 component;

        ImageCacheProvider(AppComponent2 component) {
            this.component = component;
        }

        @Override
        public ErrorLogger get() {
            return Preconditions.checkNotNull(component.getTimer(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same tracker lookup used by the other components. Here its provider feeds NavigatorFactory.
     */
    private static class ApiServiceProvider implements Provider<TrackingFacade> {
        private final AppComponent2 component;

        ApiServiceProvider(AppComponent2 component) {
            this.component = component;
        }

        @Override
        public TrackingFacade get() {
            return Preconditions.checkNotNull(component.getTracker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * One of the six storage delegates passed to PushInteractor_Factory. Each get() calls
     * getCityStorage().
     */
    private static class CityStorageProvider implements Provider<CityStorage> {
        private final StorageComponent component;

        CityStorageProvider(StorageComponent component) {
            this.component = component;
        }

        @Override
        public CityStorage get() {
            return Preconditions.checkNotNull(component.getCityStorage(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Storage delegate for the push interactor. Each get() calls getReserveStorage().
     */
    private static class ReserveStorageProvider implements Provider<ReserveStorage> {
        private final StorageComponent component;

        ReserveStorageProvider(StorageComponent component) {
            this.component = component;
        }

        @Override
        public ReserveStorage get() {
            return Preconditions.checkNotNull(component.getReserveStorage(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Storage delegate for the push interactor. Each get() calls getUserStorage().
     */
    private static class UserStorageProvider implements Provider<UserStorage> {
        private final StorageComponent component;

        UserStorageProvider(StorageComponent component) {
            this.component = component;
        }

        @Override
        public UserStorage get() {
            return Preconditions.checkNotNull(component.getUserStorage(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Storage delegate for the push interactor. Each get() calls getSuperListStorage().
     */
    private static class SuperListStorageProvider implements Provider<SuperListStorage> {
        private final StorageComponent component;

        SuperListStorageProvider(StorageComponent component) {
            this.component = component;
        }

        @Override
        public SuperListStorage get() {
            return Preconditions.checkNotNull(component.getSuperListStorage(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Provides the LocationProvider through getSettings(), which is the fifth argument to the
     * interactor factory.
     */
    private static class SettingsStorageProvider implements Provider<LocationProvider> {
        private final StorageComponent component;

        SettingsStorageProvider(StorageComponent component) {
            this.component = component;
        }

        @Override
        public LocationProvider get() {
            return Preconditions.checkNotNull(component.getSettings(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The last interactor input, fetched through getRestaurantStorage() on each get().
     */
    private static class RestaurantStorageProvider implements Provider<RestaurantStorage> {
        private final StorageComponent component;

        RestaurantStorageProvider(StorageComponent component) {
            this.component = component;
        }

        @Override
        public RestaurantStorage get() {
            return Preconditions.checkNotNull(component.getRestaurantStorage(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
