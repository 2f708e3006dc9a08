/*
 * Wires the city screen's object graph behind CityComponent. The Builder collects a
 * StorageComponent, an AppComponent2 and a CityView, build() verifies all three, and the
 * constructor turns them into a chain of providers. Each storage is read from the StorageComponent
 * through a small adapter provider. Those adapters feed PushInteractor_Factory and
 * CityPresenter_Factory, and the presenter provider feeds the fragment's members injector. After
 * construction, inject(CityFragment) is the only entry point, and it hands the fragment to that
 * injector.
 */
package ru.bribelia.restaurants.city;

import dagger.MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.domain.interactor.PushInteractor;
import ru.bribelia.restaurants.domain.interactor.PushInteractor_Factory;
import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.screen.city.CityFragment;
import ru.bribelia.restaurants.screen.city.CityFragment_MembersInjector;
import ru.bribelia.restaurants.screen.city.CityPresenter;
import ru.bribelia.restaurants.screen.city.CityPresenter_Factory;
import ru.bribelia.restaurants.screen.city.CityView;
import ru.bribelia.restaurants.storage.city.CityStorage;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.search.SearchStorage;
import ru.bribelia.restaurants.storage.superlist.SuperListStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;

public final class DaggerCityComponent implements CityComponent {
  /**
   * Wraps the exact CityView given to the builder; InstanceFactory hands back that same object on
   * every get().
   */
  private Provider<CityView> viewProvider;

  private Provider<CityStorage> cityStorageProvider;

  private Provider<RestaurantStorage> restaurantStorageProvider;

  private Provider<SearchStorage> searchStorageProvider;

  private Provider<UserStorage> userStorageProvider;

  private Provider<ReserveStorage> reserveStorageProvider;

  private Provider<SuperListStorage> superListStorageProvider;

  /**
   * Yields the LocationProvider returned by StorageComponent.getSettings(), and is passed into the
   * push interactor factory.
   */
  private Provider<LocationProvider> pushRepositoryProvider;

  /**
   * Built from six of the storage adapters and then passed to the presenter factory as its last
   * argument.
   */
  private Provider<PushInteractor> pushInteractorProvider;

  private Provider<CityPresenter> presenterProvider;

  /**
   * Last link of the chain, built from presenterProvider; inject() delegates to it.
   */
  private MembersInjector<CityFragment> injector;

  /**
   * Private, so instances come only from Builder.build(), which has already verified every
   * required input; initialize can therefore read the builder's fields without null checks.
   */
  private DaggerCityComponent(Builder builder) {
    // Evaluated only when the JVM runs with assertions enabled; otherwise a null builder fails
    // inside initialize with a NullPointerException.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a fresh builder with nothing set, typed as the interface, so callers reach
   * only the CityComponent.Builder methods.
   */
  public static CityComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Fields are assigned in dependency order. Each factory receives the provider objects the fields
   * hold at that moment, so moving a line above the providers it consumes would pass null into
   * that factory. Nothing is read from the StorageComponent here; each adapter calls it only when
   * its get() runs.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.viewProvider = InstanceFactory.create(builder.view);

    // Each storage adapter below keeps its own reference to the same StorageComponent.
    this.cityStorageProvider = new CityStorageProvider(builder.storageComponent);

    this.restaurantStorageProvider = new RestaurantStorageProvider(builder.storageComponent);

    this.searchStorageProvider = new SearchStorageProvider(builder.storageComponent);

    this.userStorageProvider = new UserStorageProvider(builder.storageComponent);

    this.reserveStorageProvider = new ReserveStorageProvider(builder.storageComponent);

    this.superListStorageProvider = new SuperListStorageProvider(builder.storageComponent);

    this.pushRepositoryProvider = new PushRepositoryProvider(builder.storageComponent);

    // Must run before presenterProvider is built, because the presenter factory takes this
    // provider. searchStorageProvider is not passed here; only the presenter receives it.
    this.pushInteractorProvider =
        PushInteractor_Factory.create(
            cityStorageProvider,
            userStorageProvider,
            reserveStorageProvider,
            superListStorageProvider,
            pushRepositoryProvider,
            restaurantStorageProvider);

    // The presenter itself has no members to inject.
    this.presenterProvider =
        CityPresenter_Factory.create(
            MembersInjectors.noOp(),
            viewProvider,
            cityStorageProvider,
            restaurantStorageProvider,
            searchStorageProvider,
            userStorageProvider,
            pushInteractorProvider);

    // Needs presenterProvider to be assigned first.
    this.injector = CityFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(CityFragment fragment) {
    // Delegates entirely to the members injector, so the component holds no per-fragment state.
    injector.injectMembers(fragment);
  }

  /**
   * Each setter rejects null immediately with a NullPointerException, and a second call to the
   * same setter replaces the earlier value.
   */
  private static final class Builder implements CityComponent.Builder {
    private StorageComponent storageComponent;

    private AppComponent2 appComponent;

    private CityView view;

    /**
     * The interface methods forward to the public setters, which return the concrete Builder for
     * chaining.
     */
    @Override
    public CityComponent.Builder storageComponent(StorageComponent storageComponent) {
      return setStorageComponent(storageComponent);
    }

    @Override
    public CityComponent.Builder appComponent(AppComponent2 appComponent) {
      return setAppComponent(appComponent);
    }

    @Override
    public CityComponent.Builder view(CityView view) {
      return setView(view);
    }

    /**
     * Checks run in a fixed order (appComponent, storageComponent, view), so only the first
     * missing input is reported. For example, setting only the view throws IllegalStateException
     * naming AppComponent2.
     */
    @Override
    public CityComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (storageComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(CityView.class.getCanonicalName() + " must be set");
      }
      return new DaggerCityComponent(this);
    }

    /**
     * Because checkNotNull throws on null, a field that is still null in build() can only mean
     * this setter was never called.
     */
    public Builder setAppComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setStorageComponent(StorageComponent storageComponent) {
      this.storageComponent = Preconditions.checkNotNull(storageComponent);
      return this;
    }

    public Builder setView(CityView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }
  }

  /**
   * Exposes StorageComponent.getSettings() as a Provider<LocationProvider>. The component method
   * is called again on every get(), and a null result becomes a NullPointerException carrying the
   * message below.
   */
  private static class PushRepositoryProvider implements Provider<LocationProvider> {
    private final StorageComponent component;

    PushRepositoryProvider(StorageComponent component) {
      this.component = component;
    }

    @Override
    public LocationProvider get() {
      return Preconditions.checkNotNull(
          component.getSettings(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Follows the same pattern for getSuperListStorage(); this class caches nothing.
   */
  private static class SuperListStorageProvider implements Provider<SuperListStorage> {
    private final StorageComponent component;

    SuperListStorageProvider(StorageComponent component) {
      this.component = component;
    }

    @Override
    public SuperListStorage get() {
      return Preconditions.checkNotNull(
          component.getSuperListStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Follows the same per-call lookup and null rule for getReserveStorage().
   */
  private static class ReserveStorageProvider implements Provider<ReserveStorage> {
    private final StorageComponent component;

    ReserveStorageProvider(StorageComponent component) {
      this.component = component;
    }

    @Override
    public ReserveStorage get() {
      return Preconditions.checkNotNull(
          component.getReserveStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Follows the same per-call lookup and null rule for getUserStorage().
   */
  private static class UserStorageProvider implements Provider<UserStorage> {
    private final StorageComponent component;

    UserStorageProvider(StorageComponent component) {
      this.component = component;
    }

    @Override
    public UserStorage get() {
      return Preconditions.checkNotNull(
          component.getUserStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Follows the same pattern for getSearchStorage(); of the storages, only the presenter receives
   * this one.
   */
  private static class SearchStorageProvider implements Provider<SearchStorage> {
    private final StorageComponent component;

    SearchStorageProvider(StorageComponent component) {
      this.component = component;
    }

    @Override
    public SearchStorage get() {
      return Preconditions.checkNotNull(
          component.getSearchStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Follows the same per-call lookup and null rule for getRestaurantStorage().
   */
  private static class RestaurantStorageProvider implements Provider<RestaurantStorage> {
    private final StorageComponent component;

    RestaurantStorageProvider(StorageComponent component) {
      this.component = component;
    }

    @Override
    public RestaurantStorage get() {
      return Preconditions.checkNotNull(
          component.getRestaurantStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Every get() calls getCityStorage() afresh, so whether callers share one CityStorage depends on
   * the StorageComponent.
   */
  private static class CityStorageProvider implements Provider<CityStorage> {
    private final StorageComponent component;

    CityStorageProvider(StorageComponent component) {
      this.component = component;
    }

    @Override
    public CityStorage get() {
      return Preconditions.checkNotNull(
          component.getCityStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
