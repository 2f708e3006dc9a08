/*
 * Builds the suggest-search screen's object graph from an app component, a storage component and
 * the suggest view, all three demanded by build(). The app component supplies the tracking facade,
 * the storage component supplies search storage, and the navigator is created from the tracking
 * provider. Those four providers go to the presenter factory, and the resulting presenter provider
 * backs the members injector that inject() applies to a fragment. Unlike the full search graph, no
 * restaurant or campaign mapping is wired in here.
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
import ru.bribelia.restaurants.screen.search.SuggestSearchFragment;
import ru.bribelia.restaurants.screen.search.SuggestSearchFragmentMembersInjector;
import ru.bribelia.restaurants.screen.search.SuggestSearchPresenter;
import ru.bribelia.restaurants.screen.search.SuggestSearchPresenterFactory;
import ru.bribelia.restaurants.screen.search.SuggestSearchView;
import ru.bribelia.restaurants.storage.search.SearchStorage;

public final class SuggestSearchComponentImpl implements SuggestSearchComponent {
    /**
     * Holds the single view from the builder; every get() returns that same instance.
     */
    private Provider<SuggestSearchView> suggestView;
    private Provider<TrackingFacade> gatewayProvider;
    /**
     * Supplies the Navigator, created by NavigatorFactory from gatewayProvider.
     */
    private Provider<Navigator> schedulersProvider;
    private Provider<SearchStorage> searchStorageProvider;
    private Provider<SuggestSearchPresenter> suggestSearchPresenter;
    private MembersInjector<SuggestSearchFragment> suggestSearchFragmentInjector;

    private SuggestSearchComponentImpl(Builder builder) {
        // Only active with JVM assertions enabled; Builder.build() is the sole caller and passes
        // itself.
        assert builder != null;
        initialize(builder);
    }

    public static SuggestSearchComponent.Builder builder() {
        return new Builder();
    }

    /**
     * gatewayProvider must be assigned before the navigator factory call that reads it, otherwise
     * the factory would receive null; the presenter provider likewise precedes the fragment
     * injector.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.suggestView = InstanceFactory.create(builder.view);
        this.gatewayProvider = new GatewayProvider(builder.appComponent);
        this.schedulersProvider = NavigatorFactory.create(this.gatewayProvider);
        this.searchStorageProvider =
                new SearchStorageProvider(builder.storageComponent);
        // noOp means no member injection runs on the presenter; its four inputs are the view,
        // navigator, storage and tracking providers.
        this.suggestSearchPresenter =
                SuggestSearchPresenterFactory.create(
                        MembersInjectors.noOp(),
                        suggestView,
                        schedulersProvider,
                        searchStorageProvider,
                        gatewayProvider);

        this.suggestSearchFragmentInjector = SuggestSearchFragmentMembersInjector.create(suggestSearchPresenter);
    }

    @Override
    public void inject(SuggestSearchFragment fragment) {
        // Every call reuses the injector built once in initialize, so all fragments share one
        // provider chain.
        this.suggestSearchFragmentInjector.injectMembers(fragment);
    }

    /**
     * Each get() asks the app component for its tracker anew, with no caching here, and a null
     * result raises NullPointerException with the message below.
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
     * Each get() re-reads getSearchStorage() from the storage component and turns null into
     * NullPointerException.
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
     * The with* methods delegate to set* methods that reject null immediately, so each field is
     * either unset or non-null until build() runs.
     */
    private static final class Builder implements SuggestSearchComponent.Builder {
        private AppComponent2 appComponent;
        private StorageComponent storageComponent;
        private SuggestSearchView view;

        @Override
        public SuggestSearchComponent.Builder withStorageComponent(StorageComponent storageComponent) {
            return setStorageComponent(storageComponent);
        }

        @Override
        public SuggestSearchComponent.Builder withView(SuggestSearchView view) {
            return setView(view);
        }

        @Override
        public SuggestSearchComponent.Builder withAppComponent(AppComponent2 appComponent) {
            return setAppComponent(appComponent);
        }

        @Override
        public SuggestSearchComponent build() {
            // Inputs are checked in this fixed order and only the first missing one is reported;
            // with none set, the message names AppComponent2.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
            }
            if (storageComponent == null) {
                throw new IllegalStateException(
                        StorageComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(SuggestSearchView.class.getCanonicalName() + " must be set");
            }
            return new SuggestSearchComponentImpl(this);
        }

        /**
         * A repeated call overwrites the earlier value; a null argument throws before assignment,
         * leaving the previous value intact.
         */
        public Builder setAppComponent(AppComponent2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setStorageComponent(StorageComponent storageComponent) {
            this.storageComponent = Preconditions.checkNotNull(storageComponent);
            return this;
        }

        public Builder setView(SuggestSearchView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }
    }
}
