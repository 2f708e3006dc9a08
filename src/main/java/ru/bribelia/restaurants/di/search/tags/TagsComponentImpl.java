/*
 * Builds the tag screen's object graph. The view instance, search storage taken from the storage
 * component, and the tracking facade taken from the app component all feed the tags presenter
 * factory, and its provider backs the injector applied to each TagsFragment. build() demands all
 * three inputs before constructing, and the providers are wired once in the constructor and reused
 * by every inject() call. No navigator is created for this screen.
 */
package ru.bribelia.restaurants.di.search.tags;

import dagger.MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.search.tags.TagsFragment;
import ru.bribelia.restaurants.screen.search.tags.TagsFragment_MembersInjector;
import ru.bribelia.restaurants.screen.search.tags.TagsPresenter;
import ru.bribelia.restaurants.screen.search.tags.TagsPresenter_Factory;
import ru.bribelia.restaurants.screen.search.tags.TagsView;
import ru.bribelia.restaurants.storage.search.SearchStorage;

public final class TagsComponentImpl implements TagsComponent {
    /**
     * Wraps the single view from the builder; every get() returns the same instance.
     */
    private Provider<TagsView> tagsView;
    private Provider<SearchStorage> searchStorageProvider;
    private Provider<TrackingFacade> gatewayProvider;
    private Provider<TagsPresenter> tagsPresenter;
    private MembersInjector<TagsFragment> tagsFragmentInjector;

    private TagsComponentImpl(Builder builder) {
        // Only checked when assertions are enabled; the private constructor is reached only
        // through Builder.build().
        assert builder != null;
        initialize(builder);
    }

    public static TagsComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Both adapter providers must exist before the presenter factory call, and the presenter
     * provider before the fragment injector; storage and tracking providers don't depend on each
     * other, so their relative order is free.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.tagsView = InstanceFactory.create(builder.view);
        this.searchStorageProvider =
                new SearchStorageProvider(builder.storageComponent);
        this.gatewayProvider = new GatewayProvider(builder.appComponent);
        // noOp skips member injection on the presenter; its three inputs are the view, storage and
        // tracking providers.
        this.tagsPresenter =
                TagsPresenter_Factory.create(
                        MembersInjectors.noOp(), tagsView, searchStorageProvider, gatewayProvider);
        this.tagsFragmentInjector = TagsFragment_MembersInjector.create(tagsPresenter);
    }

    @Override
    public void inject(TagsFragment fragment) {
        // Uses the one injector built at construction for every fragment.
        this.tagsFragmentInjector.injectMembers(fragment);
    }

    /**
     * Each get() calls getTracker() on the app component again, nothing is cached here, and a null
     * tracker becomes NullPointerException with the message below.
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
     * Each get() re-reads getSearchStorage() and rejects a null result with NullPointerException.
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
     * The with* methods forward to set* methods that throw on null, so a field is either unset or
     * non-null.
     */
    private static final class Builder implements TagsComponent.Builder {
        private AppComponent2 appComponent;
        private StorageComponent storageComponent;
        private TagsView view;

        @Override
        public TagsComponent.Builder withStorageComponent(StorageComponent storageComponent) {
            return setStorageComponent(storageComponent);
        }

        @Override
        public TagsComponent.Builder withView(TagsView view) {
            return setView(view);
        }

        @Override
        public TagsComponent.Builder withAppComponent(AppComponent2 appComponent) {
            return setAppComponent(appComponent);
        }

        @Override
        public TagsComponent build() {
            // Checks run in fixed order and stop at the first missing input; with only the view
            // set, the message names AppComponent2.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
            }
            if (storageComponent == null) {
                throw new IllegalStateException(
                        StorageComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(TagsView.class.getCanonicalName() + " must be set");
            }
            return new TagsComponentImpl(this);
        }

        /**
         * Setting again keeps the last value; a null argument throws before assignment and leaves
         * the earlier value.
         */
        public Builder setAppComponent(AppComponent2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setStorageComponent(StorageComponent storageComponent) {
            this.storageComponent = Preconditions.checkNotNull(storageComponent);
            return this;
        }

        public Builder setView(TagsView view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }
    }
}
