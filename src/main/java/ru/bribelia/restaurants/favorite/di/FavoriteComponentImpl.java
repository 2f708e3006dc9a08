/*
 * Builds the dependency graph for the favorite-restaurants screen and injects it into a
 * FavoriteRestaurantFragment. FavoriteComponentBuilder collects the view, the AppComponent2 and
 * the StorageComponent, rejects null or missing values, then passes itself to the private
 * constructor, which runs initialize() once. initialize() chains providers: the tracker feeds the
 * Navigator, and the storage and the mapper chain feed the presenter. The presenter provider then
 * feeds the fragment's members injector. inject() is the only entry point after construction and
 * reuses that fixed graph for every fragment passed in.
 */
package ru.bribelia.restaurants.favorite.di;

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
import ru.bribelia.restaurants.screen.restaraunt.my.base.MyRestaurantView;
import ru.bribelia.restaurants.screen.restaraunt.my.favorite.FavoriteRestaurantFragment;
import ru.bribelia.restaurants.screen.restaraunt.my.favorite.FavoriteRestaurantFragmentInjector;
import ru.bribelia.restaurants.screen.restaraunt.my.favorite.FavoriteRestaurantPresenter;
import ru.bribelia.restaurants.screen.restaraunt.my.favorite.FavoriteRestaurantPresenterFactory;
import ru.bribelia.restaurants.storage.campaign.CampaignMapper_Factory;
import ru.bribelia.restaurants.storage.restaurant.RestaurantMapper;
import ru.bribelia.restaurants.storage.restaurant.RestaurantMapper_Factory;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.superlist.SuperListMapper;
import ru.bribelia.restaurants.storage.superlist.SuperListMapper_Factory;

public final class FavoriteComponentImpl implements FavoriteComponent {
    private Provider<MyRestaurantView> viewProvider;

    private Provider<TrackingFacade> clientProvider;

    private Provider<Navigator> navigatorProvider;

    private Provider<RestaurantStorage> storageProvider;

    private Provider<SuperListMapper> superListMapperProvider;

    private Provider<RestaurantMapper> restaurantMapperProvider;

    private Provider<FavoriteRestaurantPresenter> presenterProvider;

    /**
     * Assigned last in initialize(). inject() needs it to be non-null, and the constructor makes
     * sure of that by running initialize() before it returns.
     */
    private MembersInjector<FavoriteRestaurantFragment> injector;

    private FavoriteComponentImpl(FavoriteComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Returns a new builder on each call. Its concrete type is hidden behind
     * FavoriteComponent.Builder, so callers use fragment(), appComponent() and sessionStore().
     */
    public static Builder builder() {
        return new FavoriteComponentBuilder();
    }

    // Wires the provider graph from the dependencies set on the builder.
    private void initialize(final FavoriteComponentBuilder builder) {
        // Wraps the view passed to the builder in a provider that returns that same instance on
        // every get().
        viewProvider = InstanceFactory.create(builder.view);
        clientProvider = new ClientProvider(builder.appComponent);
        // Order matters: clientProvider must be assigned before this line, or NavigatorFactory
        // would receive null.
        navigatorProvider = NavigatorFactory.create(clientProvider);
        storageProvider = new RestaurantStorageProvider(builder.restaurantComponent);
        // Mapper chain: a CampaignMapper factory feeds SuperListMapper, which feeds
        // RestaurantMapper on the next line.
        superListMapperProvider = SuperListMapper_Factory.create(CampaignMapper_Factory.create());
        restaurantMapperProvider = RestaurantMapper_Factory.create(superListMapperProvider);
        // MembersInjectors.noOp() means the presenter gets no field injection after construction,
        // so all its inputs come through these four providers.
        presenterProvider = FavoriteRestaurantPresenterFactory.create(MembersInjectors.noOp(),
            viewProvider, navigatorProvider, storageProvider, restaurantMapperProvider);
        injector = FavoriteRestaurantFragmentInjector.create(presenterProvider);
    }

    @Override
    public void inject(FavoriteRestaurantFragment fragment) {
        injector.injectMembers(fragment);
    }

    private static class ClientProvider implements Provider<TrackingFacade> {
        private final AppComponent2 component;

        ClientProvider(AppComponent2 component) {
            this.component = component;
        }

        @Override
        public TrackingFacade get() {
            // Asks the AppComponent2 for its tracker on each get(). A null result throws
            // NullPointerException with this message at the point of use.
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
            // Uses the same lazy lookup as ClientProvider: the StorageComponent is queried only
            // when get() runs, and a null storage is rejected.
            return Preconditions.checkNotNull(component.getRestaurantStorage(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static final class FavoriteComponentBuilder implements FavoriteComponent.Builder {
        private MyRestaurantView view;

        private AppComponent2 appComponent;

        private StorageComponent restaurantComponent;

        @Override
        public FavoriteComponent build() {
            // The checks run in a fixed order. When several dependencies are missing, the message
            // names AppComponent2 first, then StorageComponent, then the view.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
            }
            if (restaurantComponent == null) {
                throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(MyRestaurantView.class.getCanonicalName() + " must be set");
            }
            return new FavoriteComponentImpl(this);
        }

        @Override
        public FavoriteComponent.Builder sessionStore(StorageComponent restaurantComponent) {
            return setRestaurantComponent(restaurantComponent);
        }

        @Override
        public FavoriteComponent.Builder fragment(MyRestaurantView view) {
            return setView(view);
        }

        @Override
        public FavoriteComponent.Builder appComponent(AppComponent2 appComponent) {
            return setAppComponent(appComponent);
        }

        public FavoriteComponentBuilder setAppComponent(AppComponent2 appComponent) {
            // Rejects null at once rather than waiting for build(). Calling a setter twice
            // overwrites the earlier value.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public FavoriteComponentBuilder setRestaurantComponent(StorageComponent restaurantComponent) {
            this.restaurantComponent = Preconditions.checkNotNull(restaurantComponent);
            return this;
        }

        public FavoriteComponentBuilder setView(MyRestaurantView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }
    }
}
