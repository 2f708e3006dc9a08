/*
 * Wires a LikedRestaurantsFragment to its presenter through Dagger providers. A caller gets a
 * builder from builder(), supplies a StorageComponent, an AppComponent2 and a MyRestaurantView,
 * and calls build(), which checks them and runs initialize() once. initialize() chains the
 * providers: the screen, a Navigator made from the tracker wrapper, the restaurant storage and a
 * RestaurantMapper feed the presenter factory, whose provider backs the fragment's members
 * injector. Every inject(fragment) call reuses that chain, and the wrappers ask the parent
 * components for objects only when their get() runs.
 */
package ru.bribelia.restaurants.likedrestaurants.di;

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
import ru.bribelia.restaurants.screen.restaraunt.my.liked.LikedRestaurantsFragment;
import ru.bribelia.restaurants.screen.restaraunt.my.liked.LikedRestaurantsFragmentInjector;
import ru.bribelia.restaurants.screen.restaraunt.my.liked.LikedRestaurantsPresenter;
import ru.bribelia.restaurants.screen.restaraunt.my.liked.LikedRestaurantsPresenterFactory;
import ru.bribelia.restaurants.storage.campaign.CampaignMapper_Factory;
import ru.bribelia.restaurants.storage.restaurant.RestaurantMapper;
import ru.bribelia.restaurants.storage.restaurant.RestaurantMapper_Factory;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.superlist.SuperListMapper;
import ru.bribelia.restaurants.storage.superlist.SuperListMapper_Factory;

public final class LikedRestaurantsComponentImpl implements LikedRestaurantsComponent {
  private Provider<MyRestaurantView> screenProvider;

  private Provider<TrackingFacade> cacheProvider;

  private Provider<Navigator> userCacheProvider;

  private Provider<RestaurantStorage> restaurantStorageProvider;

  private Provider<SuperListMapper> superListMapperProvider;

  private Provider<RestaurantMapper> restaurantMapperProvider;

  private Provider<LikedRestaurantsPresenter> presenterProvider;

  private MembersInjector<LikedRestaurantsFragment> membersInjector;

  private LikedRestaurantsComponentImpl(BuilderImpl builder) {
    // build() is the only caller and passes itself, so the builder is never null; the assert runs
    // only when assertions are enabled.
    assert builder != null;
    initialize(builder);
  }

  public static LikedRestaurantsComponent.Builder builder() {
    return new BuilderImpl();
  }

  /**
   * Assignments follow dependency order: each factory receives fields assigned above it, so moving
   * cacheProvider below userCacheProvider, or superListMapperProvider below
   * restaurantMapperProvider, would pass a null field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final BuilderImpl builder) {
    this.screenProvider = InstanceFactory.create(builder.screen);
    this.cacheProvider = new CacheProvider(builder.cacheComponent);
    this.userCacheProvider = NavigatorFactory.create(cacheProvider);
    // builder.appComponent holds the StorageComponent given to sessionStore().
    this.restaurantStorageProvider = new RestaurantStorageProvider(builder.appComponent);
    // The mapper chain is built from factories alone and uses no builder input.
    this.superListMapperProvider =
        SuperListMapper_Factory.create(CampaignMapper_Factory.create());
    this.restaurantMapperProvider =
        RestaurantMapper_Factory.create(superListMapperProvider);
    // The noOp injector leaves the presenter's fields untouched after construction; it gets its
    // inputs only from these four providers.
    this.presenterProvider =
        LikedRestaurantsPresenterFactory.create(
            MembersInjectors.<LikedRestaurantsPresenter>noOp(),
            screenProvider,
            userCacheProvider,
            restaurantStorageProvider,
            restaurantMapperProvider);
    this.membersInjector = LikedRestaurantsFragmentInjector.create(presenterProvider);
  }

  @Override
  public void inject(LikedRestaurantsFragment fragment) {
    membersInjector.injectMembers(fragment);
  }

  private static final class BuilderImpl implements Builder {
    private StorageComponent appComponent;

    private AppComponent2 cacheComponent;

    private MyRestaurantView screen;

    @Override
    public LikedRestaurantsComponent.Builder sessionStore(StorageComponent appComponent) {
      return appComponent(appComponent);
    }

    @Override
    public LikedRestaurantsComponent.Builder appComponent(AppComponent2 cacheComponent) {
      return cacheComponent(cacheComponent);
    }

    @Override
    public LikedRestaurantsComponent.Builder fragment(MyRestaurantView screen) {
      return screen(screen);
    }

    @Override
    public LikedRestaurantsComponent build() {
      // The checks run in this order. With nothing set, the error names AppComponent2 first, for
      // example "ru.bribelia.restaurants.di.AppComponent2 must be set".
      if (cacheComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      if (screen == null) {
        throw new IllegalStateException(MyRestaurantView.class.getCanonicalName() + " must be set");
      }
      return new LikedRestaurantsComponentImpl(this);
    }

    /**
     * Each helper rejects null at once, so a null argument fails here rather than in build(); a
     * second call overwrites the first.
     */
    public BuilderImpl cacheComponent(AppComponent2 cacheComponent) {
      this.cacheComponent = Preconditions.checkNotNull(cacheComponent);
      return this;
    }

    public BuilderImpl appComponent(StorageComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public BuilderImpl screen(MyRestaurantView screen) {
      this.screen = Preconditions.checkNotNull(screen);
      return this;
    }
  }

  /**
   * Calls getRestaurantStorage() on every get() without caching; a null result throws a
   * NullPointerException with the shown message when get() runs, not in build().
   */
  private static class RestaurantStorageProvider implements Provider<RestaurantStorage> {
    private final StorageComponent storageComponent;

    RestaurantStorageProvider(StorageComponent storageComponent) {
      this.storageComponent = storageComponent;
    }

    @Override
    public RestaurantStorage get() {
      return Preconditions.checkNotNull(storageComponent.getRestaurantStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern for getTracker(); NavigatorFactory is its only consumer in this file.
   */
  private static class CacheProvider implements Provider<TrackingFacade> {
    private final AppComponent2 cacheComponent;

    CacheProvider(AppComponent2 cacheComponent) {
      this.cacheComponent = cacheComponent;
    }

    @Override
    public TrackingFacade get() {
      return Preconditions.checkNotNull(cacheComponent.getTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
