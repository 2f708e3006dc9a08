/*
 * Wires the search screen's object graph by hand. The builder collects an app component, a storage
 * component and the view, and build() refuses to construct until all three are set. The
 * constructor then turns them into a fixed chain of providers: tracking facade and search storage
 * come from the two parent components through small adapter providers, the navigator is made from
 * the tracking provider, and a restaurant mapper sits on a super-list mapper over a campaign
 * mapper. All of them feed the presenter factory, whose provider backs the members injector that
 * inject() applies to each fragment.
 */
package ru.bribelia.restaurants.di.search;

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
import ru.bribelia.restaurants.screen.search.SearchFragment;
import ru.bribelia.restaurants.screen.search.SearchFragmentMembersInjector;
import ru.bribelia.restaurants.screen.search.SearchPresenter;
import ru.bribelia.restaurants.screen.search.SearchPresenterFactory;
import ru.bribelia.restaurants.screen.search.SearchView;
import ru.bribelia.restaurants.storage.campaign.CampaignMapper_Factory;
import ru.bribelia.restaurants.storage.restaurant.RestaurantMapper;
import ru.bribelia.restaurants.storage.restaurant.RestaurantMapper_Factory;
import ru.bribelia.restaurants.storage.search.SearchStorage;
import ru.bribelia.restaurants.storage.superlist.SuperListMapper;
import ru.bribelia.restaurants.storage.superlist.SuperListMapper_Factory;

public final class SearchComponentImpl implements SearchComponent {
    /**
     * Wraps the single view instance from the builder, so every get() hands out that same object.
     */
    private Provider<SearchView> searchView;
    /**
     * Supplies the tracking facade from the app component; it is both an input to the navigator
     * factory and one of the presenter's inputs.
     */
    private Provider<TrackingFacade> gatewayProvider;
    /**
     * Supplies the Navigator, built by NavigatorFactory from gatewayProvider.
     */
    private Provider<Navigator> schedulersProvider;
    private Provider<SearchStorage> searchStorageProvider;
    private Provider<SuperListMapper> superListMapper;
    private Provider<RestaurantMapper> restaurantMapper;
    private Provider<SearchPresenter> searchPresenter;
    private MembersInjector<SearchFragment> searchFragmentInjector;

    private SearchComponentImpl(Builder builder) {
        // Only evaluated when the JVM runs with assertions enabled; the private constructor is
        // reached solely from Builder.build(), which passes itself.
        assert builder != null;
        initialize(builder);
    }

    public static SearchComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each provider is assigned before any factory that takes it as an argument,
     * e.g. gatewayProvider before the navigator factory and superListMapper before
     * restaurantMapper; swapping them would hand a still-null field to the factory.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.searchView = InstanceFactory.create(builder.view);
        this.gatewayProvider = new GatewayProvider(builder.appComponent);
        this.schedulersProvider = NavigatorFactory.create(this.gatewayProvider);
        this.searchStorageProvider = new SearchStorageProvider(builder.storageComponent);
        // Mapper chain: a campaign mapper feeds the super-list mapper, which in turn feeds the
        // restaurant mapper passed to the presenter.
        this.superListMapper = SuperListMapper_Factory.create(CampaignMapper_Factory.create());
        this.restaurantMapper = RestaurantMapper_Factory.create(superListMapper);
        // noOp skips member injection on the presenter itself; its five other inputs arrive as
        // providers.
        this.searchPresenter =
                SearchPresenterFactory.create(
                        MembersInjectors.noOp(),
                        searchView,
                        schedulersProvider,
                        searchStorageProvider,
                        gatewayProvider,
                        restaurantMapper);

        // Built last because it needs the finished presenter provider.
        this.searchFragmentInjector = SearchFragmentMembersInjector.create(searchPresenter);
    }

    @Override
    public void inject(SearchFragment fragment) {
        // Reuses the one injector built in initialize, so every fragment passed here shares the
        // same provider chain.
        this.searchFragmentInjector.injectMembers(fragment);
    }

    /**
     * Adapts the app component to a Provider: each get() calls getTracker() again with nothing
     * cached here, and a null tracker raises NullPointerException carrying the message below.
     */
    private static class GatewayProvider implements Provider<TrackingFacade> {
        private final AppComponent2 appComponent;

        GatewayProvider(AppComponent2 appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public TrackingFacade get() {
            return provideGateway();
        }

        public TrackingFacade provideGateway() {
            return Preconditions.checkNotNull(
                    appComponent.getTracker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter shape for the storage component: every get() re-reads getSearchStorage() and
     * turns a null result into NullPointerException.
     */
    private static class SearchStorageProvider implements Provider<SearchStorage> {
        private final StorageComponent storageComponent;

        SearchStorageProvider(StorageComponent storageComponent) {
            this.storageComponent = storageComponent;
        }

        @Override
        public SearchStorage get() {
            return provideSearchStorage();
        }

        public SearchStorage provideSearchStorage() {
            return Preconditions.checkNotNull(
                    storageComponent.getSearchStorage(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the three required inputs; each with* method delegates to its set* method, which
     * rejects null at once, so a field is either unset or non-null.
     */
    private static final class Builder implements SearchComponent.Builder {
        private AppComponent2 appComponent;
        private StorageComponent storageComponent;
        private SearchView view;

        @Override
        public SearchComponent.Builder withStorageComponent(StorageComponent storageComponent) {
            return setStorageComponent(storageComponent);
        }

        @Override
        public SearchComponent.Builder withView(SearchView view) {
            return setView(view);
        }

        @Override
        public SearchComponent.Builder withAppComponent(AppComponent2 appComponent) {
            return setAppComponent(appComponent);
        }

        @Override
        public SearchComponent build() {
            // Checks run in this fixed order and report only the first gap: with only the view
            // set, the message names AppComponent2, not StorageComponent.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
            }
            if (storageComponent == null) {
                throw new IllegalStateException(
                        StorageComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(SearchView.class.getCanonicalName() + " must be set");
            }
            return new SearchComponentImpl(this);
        }

        /**
         * Calling a setter twice keeps the last value; a null argument throws before assignment
         * and leaves any earlier value in place.
         */
        public Builder setAppComponent(AppComponent2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setStorageComponent(StorageComponent storageComponent) {
            this.storageComponent = Preconditions.checkNotNull(storageComponent);
            return this;
        }

        public Builder setView(SearchView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }
    }
}
