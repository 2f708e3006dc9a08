/*
 * Wires the gallery screen's dependencies through Dagger providers. The builder gathers five
 * required inputs, and build() checks that each one was set before running the constructor.
 * initialize wraps the three plain values with InstanceFactory, and adapts the storage and
 * tracking sources into providers that ask the parent components on each get(). Those providers
 * feed GalleryPresenterFactory. The presenter provider in turn feeds the activity's members
 * injector, so after build() only inject(activity) is needed.
 */
package ru.bribelia.restaurants.di.gallery;

import dagger.MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.screen.gallery.GalleryActivity;
import ru.bribelia.restaurants.screen.gallery.GalleryActivityMembersInjector;
import ru.bribelia.restaurants.screen.gallery.GalleryPresenter;
import ru.bribelia.restaurants.screen.gallery.GalleryPresenterFactory;
import ru.bribelia.restaurants.screen.gallery.GalleryView;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;

public final class GalleryComponentImpl implements GalleryComponent {
    /**
     * Created in initialize and passed to the activity's members injector.
     */
    private Provider<GalleryPresenter> presenterProvider;
    private MembersInjector<GalleryActivity> membersInjector;
    /**
     * Supplies the TrackingFacade read from the app component's getTracker().
     */
    private Provider<TrackingFacade> dataProvider;
    private Provider<RestaurantStorage> restaurantStorageProvider;
    private Provider<GalleryView> galleryArgsProvider;
    private Provider<Integer> restaurantIdProvider;
    private Provider<String> titleProvider;

    private GalleryComponentImpl(Builder builder) {
        // The assert runs only when assertions are enabled. build() is the only caller and it
        // always passes itself, so builder is never null here.
        assert builder != null;
        initialize(builder);
    }

    /**
     * Setters reject null one at a time, but a missing input is only detected when build() runs.
     */
    public static GalleryComponent.GalleryComponentBuilder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.galleryArgsProvider = InstanceFactory.create(builder.galleryArgs);
        // The setter already boxed the id. For example, restaurantId(42) makes this provider
        // return Integer 42 on every get().
        this.restaurantIdProvider = InstanceFactory.create(builder.restaurantId);
        this.titleProvider = InstanceFactory.create(builder.title);
        // Does not fetch anything now. Each later get() calls getRestaurantStorage() on the
        // storage component.
        this.restaurantStorageProvider = new RestaurantStorageProvider(builder.storageComponent);
        this.dataProvider = new ApiServiceProvider(builder.appComponent);
        // The arguments are positional and must follow the factory's order: view, id, title,
        // storage, tracker. The no-op members injector adds no field injection after the presenter
        // is constructed.
        this.presenterProvider = GalleryPresenterFactory.create(MembersInjectors.<GalleryPresenter>noOp(), galleryArgsProvider, restaurantIdProvider, titleProvider, restaurantStorageProvider, dataProvider);
        this.membersInjector = GalleryActivityMembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(GalleryActivity activity) {
        // Works only on a component returned by build(). Every activity passed in goes through the
        // same injector and provider graph.
        membersInjector.injectMembers(activity);
    }

    /**
     * Holds the inputs until build(). The interface methods forward to the public setters, so
     * restaurantName ends up in title and sessionStore ends up in storageComponent.
     */
    private static final class Builder implements GalleryComponent.GalleryComponentBuilder {
        private AppComponent2 appComponent;

        /**
         * Boxed so that null can mean the id was never set, which build() checks.
         */
        private Integer restaurantId;

        private String title;

        private StorageComponent storageComponent;

        private GalleryView galleryArgs;

        private Builder() {
        }

        @Override
        public GalleryComponent.GalleryComponentBuilder restaurantId(int restaurantId) {
            return setRestaurantId(restaurantId);
        }

        @Override
        public GalleryComponent.GalleryComponentBuilder restaurantName(String title) {
            return setTitle(title);
        }

        @Override
        public GalleryComponent.GalleryComponentBuilder sessionStore(StorageComponent storageComponent) {
            return setStorageComponent(storageComponent);
        }

        @Override
        public GalleryComponent.GalleryComponentBuilder appComponent(AppComponent2 appComponent) {
            return setAppComponent(appComponent);
        }

        @Override
        public GalleryComponent.GalleryComponentBuilder view(GalleryView galleryArgs) {
            return setGalleryArgs(galleryArgs);
        }

        @Override
        public GalleryComponent build() {
            // The checks run in this order and the first missing input throws. For example, a
            // builder with only appComponent set fails with "...StorageComponent must be set".
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
            }
            if (storageComponent == null) {
                throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
            }
            if (galleryArgs == null) {
                throw new IllegalStateException(GalleryView.class.getCanonicalName() + " must be set");
            }
            // The id and title errors report the generic java.lang.Integer and java.lang.String
            // names.
            if (restaurantId == null) {
                throw new IllegalStateException(Integer.class.getCanonicalName() + " must be set");
            }
            if (title == null) {
                throw new IllegalStateException(String.class.getCanonicalName() + " must be set");
            }
            return new GalleryComponentImpl(this);
        }

        public Builder setAppComponent(AppComponent2 appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder setGalleryArgs(GalleryView galleryArgs) {
            this.galleryArgs = Preconditions.checkNotNull(galleryArgs);
            return this;
        }

        public Builder setRestaurantId(int restaurantId) {
            // The int is boxed before the check, so this call only records the value and never
            // throws.
            this.restaurantId = Preconditions.checkNotNull(restaurantId);
            return this;
        }

        public Builder setTitle(String title) {
            // A null title throws NullPointerException here, before build() is reached.
            this.title = Preconditions.checkNotNull(title);
            return this;
        }

        public Builder setStorageComponent(StorageComponent storageComponent) {
            this.storageComponent = Preconditions.checkNotNull(storageComponent);
            return this;
        }
    }

    /**
     * Looks the tracker up on each get(). A null from getTracker() becomes a NullPointerException
     * with the message below.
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
     * Same per-call delegation, here for the restaurant storage.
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
