/*
 * Assembles the dependency graph for the history screen and injects it into a HistoryFragment.
 * HistoryComponentBuilder gathers the HistoryView, the AppComponent2 and the StorageComponent. It
 * rejects nulls when a value is set and missing values in build(), then passes itself to the
 * private constructor. initialize() links a tracker provider, a Navigator built from it and a
 * restaurant storage provider into the presenter provider, which backs the fragment's members
 * injector.
 */
package ru.bribelia.restaurants.history.di;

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
import ru.bribelia.restaurants.screen.restaraunt.history.HistoryFragment;
import ru.bribelia.restaurants.screen.restaraunt.history.HistoryFragment_MembersInjector;
import ru.bribelia.restaurants.screen.restaraunt.history.HistoryPresenter;
import ru.bribelia.restaurants.screen.restaraunt.history.HistoryPresenter_Factory;
import ru.bribelia.restaurants.screen.restaraunt.history.HistoryView;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;

public final class HistoryComponentImpl implements HistoryComponent {
    private Provider<HistoryView> viewProvider;

    private Provider<TrackingFacade> clientProvider;

    private Provider<Navigator> navigatorProvider;

    private Provider<RestaurantStorage> storageProvider;

    private Provider<HistoryPresenter> presenterProvider;

    private MembersInjector<HistoryFragment> injector;

    private HistoryComponentImpl(HistoryComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Returns a new builder on each call. build() may be called more than once, and each call
     * produces a separate graph over the same view and components.
     */
    public static Builder builder() {
        return new HistoryComponentBuilder();
    }

    // Wires the provider graph from the dependencies set on the builder.
    private void initialize(final HistoryComponentBuilder builder) {
        // Wraps the view, which build() has already checked for null, so every get() returns that
        // one instance.
        viewProvider = InstanceFactory.create(builder.view);
        clientProvider = new ClientProvider(builder.appComponent);
        navigatorProvider = NavigatorFactory.create(clientProvider);
        storageProvider = new RestaurantStorageProvider(builder.restaurantComponent);
        // The same clientProvider instance goes to NavigatorFactory above and to the presenter
        // here, so both take their TrackingFacade through the same provider.
        presenterProvider = HistoryPresenter_Factory.create(MembersInjectors.noOp(),
            viewProvider, navigatorProvider, storageProvider, clientProvider);
        // Built after presenterProvider because it needs that provider. Swapping the two lines
        // would pass null.
        injector = HistoryFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(HistoryFragment fragment) {
        // Delegates to the members injector built from presenterProvider. Each call reuses the
        // graph that the constructor built once.
        injector.injectMembers(fragment);
    }

    private static class ClientProvider implements Provider<TrackingFacade> {
        private final AppComponent2 component;

        ClientProvider(AppComponent2 component) {
            this.component = component;
        }

        @Override
        public TrackingFacade get() {
            // Resolves the tracker lazily on each get(). A null result becomes a
            // NullPointerException with this message instead of reaching the presenter.
            return Preconditions.checkNotNull(component.getTracker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RestaurantStorageProvider implements Provider<RestaurantStorage> {
        private final StorageComponent component;

        RestaurantStorageProvider(StorageComponent component) {
            this.component = component;
        }

        @Override
        public RestaurantStorage get() {
            // The constructor only stores the StorageComponent, and the lookup happens here on
            // each get(). A null storage is rejected the same way as a null tracker.
            return Preconditions.checkNotNull(component.getRestaurantStorage(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static final class HistoryComponentBuilder implements HistoryComponent.Builder {
        private HistoryView view;

        private AppComponent2 appComponent;

        private StorageComponent restaurantComponent;

        @Override
        public HistoryComponent build() {
            // The first missing dependency is the one reported: AppComponent2 is checked before
            // StorageComponent, which is checked before the view.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
            }
            if (restaurantComponent == null) {
                throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(HistoryView.class.getCanonicalName() + " must be set");
            }
            return new HistoryComponentImpl(this);
        }

        @Override
        public HistoryComponent.Builder sessionStore(StorageComponent restaurantComponent) {
            return setRestaurantComponent(restaurantComponent);
        }

        @Override
        public HistoryComponent.Builder fragment(HistoryView view) {
            return setView(view);
        }

        @Override
        public HistoryComponent.Builder appComponent(AppComponent2 appComponent) {
            return setAppComponent(appComponent);
        }

        public HistoryComponentBuilder setAppComponent(AppComponent2 appComponent) {
            // Throws at once on null, so the only null fields build() can find are ones that were
            // never set.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public HistoryComponentBuilder setRestaurantComponent(StorageComponent restaurantComponent) {
            this.restaurantComponent = Preconditions.checkNotNull(restaurantComponent);
            return this;
        }

        public HistoryComponentBuilder setView(HistoryView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }
    }
}
