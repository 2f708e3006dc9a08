/*
 * Assembles the dependency graph for the restaurant list screen and injects it into a
 * RestaurantListFragment. RestaurantListComponentBuilder collects the view, an AppComponent2 and a
 * StorageComponent, rejecting nulls when a value is set and missing values in build().
 * initialize() turns these into providers. The tracker feeds the Navigator, while the single
 * StorageComponent backs three separate providers: super-list storage, feature storage and the
 * LocationProvider. All of them meet in the presenter provider, which the fragment's members
 * injector then uses.
 */
package ru.bribelia.restaurants.list.di;

import dagger.MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.NavigatorFactory;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.screen.restaraunt.list.RestaurantListFragment;
import ru.bribelia.restaurants.screen.restaraunt.list.RestaurantListFragmentMembersInjector;
import ru.bribelia.restaurants.screen.restaraunt.list.RestaurantListPresenter;
import ru.bribelia.restaurants.screen.restaraunt.list.RestaurantListPresenterFactory;
import ru.bribelia.restaurants.screen.restaraunt.list.RestaurantListView;
import ru.bribelia.restaurants.storage.feature_toggle.FeatureStorage;
import ru.bribelia.restaurants.storage.superlist.SuperListStorage;

public final class RestaurantListComponentImpl implements RestaurantListComponent {
    private Provider<RestaurantListView> viewProvider;

    private Provider<TrackingFacade> clientProvider;

    private Provider<Navigator> navigatorProvider;

    private Provider<SuperListStorage> superListStorageProvider;

    private Provider<FeatureStorage> featureStorageProvider;

    /**
     * Typed as LocationProvider and filled by BasketProvider from StorageComponent.getSettings().
     */
    private Provider<LocationProvider> basketProvider;

    private Provider<RestaurantListPresenter> presenterProvider;

    private MembersInjector<RestaurantListFragment> injector;

    private RestaurantListComponentImpl(RestaurantListComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Returns a new builder on each call, exposed only through the RestaurantListComponent.Builder
     * interface.
     */
    public static Builder builder() {
        return new RestaurantListComponentBuilder();
    }

    // Wires the provider graph from the dependencies set on the builder.
    private void initialize(final RestaurantListComponentBuilder builder) {
        // Returns the same view instance on each get(). build() has already made sure it is
        // non-null.
        viewProvider = InstanceFactory.create(builder.view);
        clientProvider = new ClientProvider(builder.appComponent);
        navigatorProvider = NavigatorFactory.create(clientProvider);
        // The next three providers share the one StorageComponent. Each stores only the reference
        // and calls its own getter when get() runs.
        superListStorageProvider = new SuperListStorageProvider(builder.restaurantComponent);
        featureStorageProvider = new FeatureStorageProvider(builder.restaurantComponent);
        basketProvider = new BasketProvider(builder.restaurantComponent);
        // The argument order must match the presenter factory's parameters: view, navigator,
        // super-list storage, tracker, feature storage, then the location provider. All six
        // providers must already be assigned above.
        presenterProvider = RestaurantListPresenterFactory.create(MembersInjectors.noOp(),
            viewProvider, navigatorProvider, superListStorageProvider,
            clientProvider, featureStorageProvider, basketProvider);
        // Created last because it depends on presenterProvider.
        injector = RestaurantListFragmentMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(RestaurantListFragment fragment) {
        // Injects using the graph fixed at construction, so many fragments can be passed to the
        // same component.
        injector.injectMembers(fragment);
    }

    private static class ClientProvider implements Provider<TrackingFacade> {
        private final AppComponent2 component;

        ClientProvider(AppComponent2 component) {
            this.component = component;
        }

        @Override
        public TrackingFacade get() {
            // Fetches the tracker on each get(). A null from AppComponent2 becomes a
            // NullPointerException with this message.
            return Preconditions.checkNotNull(component.getTracker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class SuperListStorageProvider implements Provider<SuperListStorage> {
        private final StorageComponent component;

        SuperListStorageProvider(StorageComponent component) {
            this.component = component;
        }

        @Override
        public SuperListStorage get() {
            // Reads super-list storage from the StorageComponent on each call and rejects null.
            return Preconditions.checkNotNull(component.getSuperListStorage(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class FeatureStorageProvider implements Provider<FeatureStorage> {
        private final StorageComponent component;

        FeatureStorageProvider(StorageComponent component) {
            this.component = component;
        }

        @Override
        public FeatureStorage get() {
            // FeatureStorage follows the same pattern: one lookup per get() with a null check.
            return Preconditions.checkNotNull(component.getFeatureStorage(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class BasketProvider implements Provider<LocationProvider> {
        private final StorageComponent component;

        BasketProvider(StorageComponent component) {
            this.component = component;
        }

        @Override
        public LocationProvider get() {
            // Returns whatever getSettings() yields, as a LocationProvider. A null result throws
            // here rather than inside the presenter.
            return Preconditions.checkNotNull(component.getSettings(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static final class RestaurantListComponentBuilder implements RestaurantListComponent.Builder {
        private RestaurantListView view;

        private AppComponent2 appComponent;

        private StorageComponent restaurantComponent;

        @Override
        public RestaurantListComponent build() {
            // The checks run in a fixed order. When several values are missing, the message
            // reports AppComponent2 first, then StorageComponent, then the view.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
            }
            if (restaurantComponent == null) {
                throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(RestaurantListView.class.getCanonicalName() + " must be set");
            }
            return new RestaurantListComponentImpl(this);
        }

        @Override
        public RestaurantListComponent.Builder sessionStore(StorageComponent restaurantComponent) {
            return setRestaurantComponent(restaurantComponent);
        }

        @Override
        public RestaurantListComponent.Builder fragment(RestaurantListView view) {
            return setView(view);
        }

        @Override
        public RestaurantListComponent.Builder appComponent(AppComponent2 appComponent) {
            return setAppComponent(appComponent);
        }

        public RestaurantListComponentBuilder setAppComponent(AppComponent2 appComponent) {
            // Rejects null at once. Setting a field again replaces the earlier value, and build()
            // can be called more than once with the same fields.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public RestaurantListComponentBuilder setRestaurantComponent(StorageComponent restaurantComponent) {
            this.restaurantComponent = Preconditions.checkNotNull(restaurantComponent);
            return this;
        }

        public RestaurantListComponentBuilder setView(RestaurantListView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }
    }
}
