/*
 * Implements GiftRestaurantListComponent by turning the AppComponent2, StorageComponent and list
 * view held in its builder into providers for a GiftCertificateRestaurantListPresenter. build
 * refuses to construct the component unless all three values are set, and initialize assigns each
 * provider before any provider that takes it. The presenter provider goes into the activity's
 * members injector, and inject passes each GiftCertificateRestaurantListActivity through that
 * injector.
 */
package ru.bribelia.restaurants.di.giftrestaurants;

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
import ru.bribelia.restaurants.screen.bonus.info.GiftCertificateRestaurantListActivity;
import ru.bribelia.restaurants.screen.bonus.info.GiftCertificateRestaurantListActivity_MembersInjector;
import ru.bribelia.restaurants.screen.bonus.info.gift_restaurants.GiftCertificateRestaurantListPresenter;
import ru.bribelia.restaurants.screen.bonus.info.gift_restaurants.GiftCertificateRestaurantListView;
import ru.bribelia.restaurants.screen.bonus.info.gift_restaurants.GiftRestaurantListPresenterModule;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;

public final class DaggerGiftRestaurantListComponent implements GiftRestaurantListComponent {
  private Provider<GiftCertificateRestaurantListView> giftRestaurantListModuleProvider;

  /**
   * Supplies the LocationProvider returned by StorageComponent.getSettings.
   */
  private Provider<LocationProvider> restaurantRepositoryProvider;

  private Provider<RestaurantStorage> restaurantStorageProvider;

  /**
   * Supplies the TrackingFacade from AppComponent2.getTracker; it feeds only the Navigator
   * provider.
   */
  private Provider<TrackingFacade> restApiProvider;

  private Provider<Navigator> apiServiceProvider;

  private Provider<GiftCertificateRestaurantListPresenter> presenterProvider;

  private MembersInjector<GiftCertificateRestaurantListActivity> membersInjector;

  private DaggerGiftRestaurantListComponent(DaggerGiftRestaurantListComponentBuilder builder) {  
    // Runs only when assertions are enabled; build is the sole caller of this private constructor.
    assert builder != null;
    initialize(builder);
  }

  public static GiftRestaurantListComponentBuilder builder() {
    return new DaggerGiftRestaurantListComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final DaggerGiftRestaurantListComponentBuilder builder) {
    // Wraps the list view set on the builder, so every get returns that same instance.
    this.giftRestaurantListModuleProvider = InstanceFactory.create(builder.listModule);
    this.restaurantRepositoryProvider = new Provider<LocationProvider>() {
      // Each anonymous provider keeps its own copy of the builder's StorageComponent reference,
      // taken when initialize runs.
      private final StorageComponent storageComponent = builder.storageComponent;

      @Override
      public LocationProvider get() {
        // A get where getSettings returns null throws a NullPointerException with this message
        // rather than handing null to the presenter.
        return Preconditions.checkNotNull(
            storageComponent.getSettings(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.restaurantStorageProvider = new Provider<RestaurantStorage>() {
      private final StorageComponent storageComponent = builder.storageComponent;

      @Override
      public RestaurantStorage get() {
        return Preconditions.checkNotNull(
            storageComponent.getRestaurantStorage(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.restApiProvider = new Provider<TrackingFacade>() {
      private final AppComponent2 apiComponent = builder.apiComponent;

      @Override
      public TrackingFacade get() {
        return Preconditions.checkNotNull(
            apiComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // NavigatorFactory takes the tracker provider as it stands now, so restApiProvider must
    // already be assigned.
    this.apiServiceProvider = NavigatorFactory.create(restApiProvider);
    // The presenter gets a no-op members injector, so nothing is injected into it after
    // construction, and the view, LocationProvider, RestaurantStorage and Navigator providers, in
    // the order the create parameters require.
    this.presenterProvider =
        GiftRestaurantListPresenterModule.create(MembersInjectors.noOp(),
            giftRestaurantListModuleProvider,
            restaurantRepositoryProvider,
            restaurantStorageProvider,
            apiServiceProvider);
    // The activity injector receives the presenter provider; an activity gets its members only
    // through this injector via inject.
    this.membersInjector = GiftCertificateRestaurantListActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(GiftCertificateRestaurantListActivity activity) {
    membersInjector.injectMembers(activity);
  }

  private static final class DaggerGiftRestaurantListComponentBuilder implements GiftRestaurantListComponentBuilder {
    private AppComponent2 apiComponent;

    private StorageComponent storageComponent;

    private GiftCertificateRestaurantListView listModule;

    @Override
    public GiftRestaurantListComponent build() {
      // Checks stop at the first gap: with StorageComponent and the view both unset, the exception
      // names StorageComponent alone.
      if (apiComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (storageComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      if (listModule == null) {
        throw new IllegalStateException(GiftCertificateRestaurantListView.class.getCanonicalName() + " must be set");
      }
      // All three values are non-null here, since the setters reject null.
      return new DaggerGiftRestaurantListComponent(this);
    }

    @Override
    public GiftRestaurantListComponentBuilder apiComponent(AppComponent2 apiComponent) {
      return setApiComponent(apiComponent);
    }

    @Override
    public GiftRestaurantListComponentBuilder storageComponent(StorageComponent storageComponent) {
      return setStorageComponent(storageComponent);
    }

    @Override
    public GiftRestaurantListComponentBuilder listModule(GiftCertificateRestaurantListView view) {
      return setListModule(view);
    }

    public DaggerGiftRestaurantListComponentBuilder setApiComponent(AppComponent2 apiComponent) {
      // Null fails at once with a NullPointerException; a second call replaces the earlier value.
      this.apiComponent = Preconditions.checkNotNull(apiComponent);
      return this;
    }

    public DaggerGiftRestaurantListComponentBuilder setListModule(GiftCertificateRestaurantListView listModule) {
      this.listModule = Preconditions.checkNotNull(listModule);
      return this;
    }

    public DaggerGiftRestaurantListComponentBuilder setStorageComponent(StorageComponent storageComponent) {
      this.storageComponent = Preconditions.checkNotNull(storageComponent);
      return this;
    }
  }
}
