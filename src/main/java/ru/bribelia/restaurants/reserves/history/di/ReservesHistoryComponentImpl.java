/*
 * Builds the object graph for the reservation history screen from two parent components and the
 * history view. builder() returns a builder that requires all three inputs, and build() passes it
 * to the constructor. The constructor's initialize call chains the providers into the presenter
 * factory and then into the fragment members injector that inject uses. The nested provider
 * classes adapt single getters of AppComponent2 and StorageComponent, calling them on each get()
 * and throwing NullPointerException when they return null.
 */
package ru.bribelia.restaurants.reserves.history.di;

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
import ru.bribelia.restaurants.screen.reserves.history.ReservesHistoryFragment;
import ru.bribelia.restaurants.screen.reserves.history.ReservesHistoryFragmentMembersInjector;
import ru.bribelia.restaurants.screen.reserves.history.ReservesHistoryPresenter;
import ru.bribelia.restaurants.screen.reserves.history.ReservesHistoryPresenterFactory;
import ru.bribelia.restaurants.screen.reserves.history.ReservesHistoryView;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;

public final class ReservesHistoryComponentImpl implements ReservesHistoryComponent {
  /**
   * Returns the exact ReservesHistoryView given to the builder.
   */
  private Provider<ReservesHistoryView> historyArgsProvider;

  private Provider<ReservesHistoryPresenter> presenterProvider;

  private MembersInjector<ReservesHistoryFragment> membersInjector;

  private Provider<TrackingFacade> serviceProvider;

  /**
   * A Navigator provider built from the TrackingFacade provider.
   */
  private Provider<Navigator> userSessionProvider;

  private Provider<ReserveStorage> reserveStorageProvider;

  private Provider<UserStorage> userStorageProvider;

  private Provider<RestaurantStorage> restaurantStorageProvider;

  /**
   * Reachable only through build(), after all three inputs have been checked.
   */
  private ReservesHistoryComponentImpl(ReservesHistoryComponentBuilderImpl builder) {
     assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a new builder with no inputs set.
   */
  public static ReservesHistoryComponent.Builder builder() {
    return new ReservesHistoryComponentBuilderImpl();
  }

  /**
   * Setters reject null at once, and build() rejects any input that was never set.
   */
  private static final class ReservesHistoryComponentBuilderImpl implements ReservesHistoryComponent.Builder {
    private AppComponent2 appModule;

    private StorageComponent appComponent;

    private ReservesHistoryView historyArgs;

    @Override
    public ReservesHistoryComponent.Builder appComponent(final StorageComponent appComponent) {
      return setAppComponent(appComponent);
    }

    @Override
    public ReservesHistoryComponent.Builder historyArgs(final ReservesHistoryView historyArgs) {
      return setHistoryArgs(historyArgs);
    }

    @Override
    public ReservesHistoryComponent.Builder appModule(final AppComponent2 appModule) {
      return setAppModule(appModule);
    }

    /**
     * Checks appModule, then appComponent, then historyArgs, and reports only the first missing
     * one; an unset view, for example, gives a message naming ReservesHistoryView. Fields are not
     * cleared, so build() can be called again.
     */
    @Override
    public ReservesHistoryComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      if (historyArgs == null) {
        throw new IllegalStateException(ReservesHistoryView.class.getCanonicalName() + " must be set");
      }
      return new ReservesHistoryComponentImpl(this);
    }

    /**
     * checkNotNull throws NullPointerException for null, and a repeated call replaces the earlier
     * value.
     */
    public ReservesHistoryComponentBuilderImpl setAppModule(final AppComponent2 appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public ReservesHistoryComponentBuilderImpl setAppComponent(final StorageComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ReservesHistoryComponentBuilderImpl setHistoryArgs(final ReservesHistoryView historyArgs) {
      this.historyArgs = Preconditions.checkNotNull(historyArgs);
      return this;
    }

    private ReservesHistoryComponentBuilderImpl(){}
  }

  /**
   * Order matters because each factory receives the current values of the Provider fields. The
   * TrackingFacade provider comes before NavigatorFactory, all five providers come before the
   * presenter factory, and the presenter provider comes before the members injector.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ReservesHistoryComponentBuilderImpl builder) {
    // InstanceFactory wraps the view so that every get() returns it; the TrackingFacade provider
    // is assigned on the same line.
    this.historyArgsProvider = InstanceFactory.create(builder.historyArgs);    this.serviceProvider = new ReservesHistoryApiServiceProvider(builder.appModule);;
    this.userSessionProvider = NavigatorFactory.create(serviceProvider);;
    this.reserveStorageProvider = new ReservesHistoryReserveStorageProvider(builder.appComponent);
    this.userStorageProvider = new ReservesHistoryUserStorageProvider(builder.appComponent);
    this.restaurantStorageProvider = new ReservesHistoryRestaurantStorageProvider(builder.appComponent);
    // The presenter gets the view, the Navigator and three storage providers, along with a no-op
    // members injector that injects nothing.
    this.presenterProvider = ReservesHistoryPresenterFactory.create(MembersInjectors.noOp(), historyArgsProvider, userSessionProvider, reserveStorageProvider, userStorageProvider, restaurantStorageProvider);;
    this.membersInjector = ReservesHistoryFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(final ReservesHistoryFragment fragment) {
    membersInjector.injectMembers(fragment);
  }

  /**
   * Calls AppComponent2.getTracker() on every get() and turns a null result into a
   * NullPointerException.
   */
  private static class ReservesHistoryApiServiceProvider implements Provider<TrackingFacade> {
    private final AppComponent2 appModule;

    ReservesHistoryApiServiceProvider(AppComponent2 appModule) {
      this.appModule = appModule;
    }

    @Override
    public TrackingFacade get() {
      return provideApiService();
    }

    public TrackingFacade provideApiService() {
      return Preconditions.checkNotNull(appModule.getTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Calls the StorageComponent getter on every get() rather than at construction, and a null
   * result throws NullPointerException.
   */
  private static class ReservesHistoryReserveStorageProvider implements Provider<ReserveStorage> {
    private final StorageComponent appComponent;

    ReservesHistoryReserveStorageProvider(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ReserveStorage get() {
      return provideReserveStorage();
    }

    public ReserveStorage provideReserveStorage() {
      return Preconditions.checkNotNull(appComponent.getReserveStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Works the same way as the ReserveStorage adapter, using getUserStorage().
   */
  private static class ReservesHistoryUserStorageProvider implements Provider<UserStorage> {
    private final StorageComponent appComponent;

    ReservesHistoryUserStorageProvider(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserStorage get() {
      return provideUserStorage();
    }

    public UserStorage provideUserStorage() {
      return Preconditions.checkNotNull(appComponent.getUserStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Works the same way as the ReserveStorage adapter, using getRestaurantStorage().
   */
  private static class ReservesHistoryRestaurantStorageProvider implements Provider<RestaurantStorage> {
    private final StorageComponent appComponent;

    ReservesHistoryRestaurantStorageProvider(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RestaurantStorage get() {
      return provideRestaurantStorage();
    }

    public RestaurantStorage provideRestaurantStorage() {
      return Preconditions.checkNotNull(appComponent.getRestaurantStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
