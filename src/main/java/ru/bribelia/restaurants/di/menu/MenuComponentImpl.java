/*
 * Wires the menu screen. A builder collects a MenuView, an AppComponent2 and a StorageComponent,
 * and initialize turns them into a chain of providers that ends in a MenuPresenter provider and a
 * TabActivity members injector. Objects from the two parent components are reached through small
 * Provider classes that call a component getter on each get() and reject null results. Navigator,
 * SessionManager, SafeRunner, PushwooshManager and the two interactors are made by factories that
 * receive those providers. Callers get the component through builder(), set all three inputs,
 * build, then call inject(TabActivity).
 */
package ru.bribelia.restaurants.di.menu;

import android.content.Context;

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
import ru.bribelia.restaurants.domain.interactor.LoginInteractor;
import ru.bribelia.restaurants.domain.interactor.LoginInteractor_Factory;
import ru.bribelia.restaurants.domain.interactor.PushInteractor;
import ru.bribelia.restaurants.domain.interactor.PushInteractor_Factory;
import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.screen.menu.MenuPresenter;
import ru.bribelia.restaurants.screen.menu.MenuPresenterFactory;
import ru.bribelia.restaurants.screen.menu.MenuView;
import ru.bribelia.restaurants.screen.menu.TabActivity;
import ru.bribelia.restaurants.screen.menu.TabActivityMembersInjector;
import ru.bribelia.restaurants.storage.bonus.BonusStorage;
import ru.bribelia.restaurants.storage.city.CityStorage;
import ru.bribelia.restaurants.storage.endpoints.EndpointsConfigurationManager;
import ru.bribelia.restaurants.storage.feature_toggle.FeatureStorage;
import ru.bribelia.restaurants.storage.gcm.GCMStorage;
import ru.bribelia.restaurants.storage.gcm.PushwooshManager;
import ru.bribelia.restaurants.storage.gcm.PushwooshManager_Factory;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.superlist.SuperListStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;
import ru.bribelia.restaurants.utils.SafeRunner;
import ru.bribelia.restaurants.utils.SafeRunnerFactory;
import ru.bribelia.restaurants.utils.SessionManager;
import ru.bribelia.restaurants.utils.SessionManagerFactory;
import ru.bribelia.restaurants.utils.logging.ErrorLogger;

public final class MenuComponentImpl implements MenuComponent {
  /**
   * Wraps the view passed to the builder, so its get() returns that same instance every time.
   */
  private Provider<MenuView> menuView;

  private Provider<TrackingFacade> apiClient;

  private Provider<Navigator> appState;

  private Provider<UserStorage> userStorage;

  private Provider<CityStorage> cityStorage;

  private Provider<Context> context;

  private Provider<SessionManager> resourceManager;

  private Provider<GCMStorage> gcmStorage;

  private Provider<FeatureStorage> featureStorage;

  private Provider<EndpointsConfigurationManager> endpointsManager;

  private Provider<BonusStorage> bonusStorage;

  private Provider<ErrorLogger> connectivityChecker;

  private Provider<SafeRunner> networkState;

  private Provider<PushwooshManager> pushwooshManager;

  private Provider<ReserveStorage> reserveStorage;

  private Provider<SuperListStorage> superListStorage;

  private Provider<LocationProvider> extraStorage;

  private Provider<RestaurantStorage> restaurantStorage;

  private Provider<PushInteractor> pushInteractor;

  private Provider<LoginInteractor> loginInteractor;

  private Provider<MenuPresenter> menuPresenter;

  /**
   * This is the last link of the chain and inject delegates to it, so it must be assigned before
   * inject runs; the constructor ensures this by calling initialize.
   */
  private MembersInjector<TabActivity> menuInjector;

  /**
   * Private, so instances come only from MenuBuilderImpl.build(), which has already checked that
   * all three inputs are set; the assert runs only when assertions are enabled.
   */
  private MenuComponentImpl(MenuBuilderImpl builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a new builder on each call, so no state is shared between builders.
   */
  public static MenuComponentBuilder builder() {
    return new MenuBuilderImpl();
  }

  /**
   * Order matters here: each factory receives provider fields assigned earlier, and a field not
   * yet assigned would be passed as null. The Provider classes below only store their component at
   * this point; their getters are called later, when get() runs.
   */
  private void initialize(final MenuBuilderImpl builder) {
    this.menuView = InstanceFactory.create(builder.menuView);
    this.apiClient = new ApiClientProvider(builder.coreComponent);
    // Navigator is derived from the TrackingFacade provider, so apiClient has to be assigned on
    // the line above.
    this.appState = NavigatorFactory.create(apiClient);
    this.userStorage = new UserStorageProvider(builder.appComponent);
    this.cityStorage = new CityStorageProvider(builder.appComponent);
    this.context = new ContextProvider(builder.coreComponent);
    // SessionManager is built from the Context supplied by the core component.
    this.resourceManager = SessionManagerFactory.create(context);
    this.gcmStorage = new GcmStorageProvider(builder.appComponent);
    this.featureStorage = new FeatureStorageProvider(builder.appComponent);
    this.endpointsManager = new EndpointsConfigurationManagerProvider(builder.appComponent);
    this.bonusStorage = new BonusStorageProvider(builder.appComponent);
    this.connectivityChecker = new ConnectivityCheckerProvider(builder.coreComponent);
    // The ErrorLogger from getTimer() feeds SafeRunner here and LoginInteractor further down.
    this.networkState = SafeRunnerFactory.create(connectivityChecker);
    // Depends on three providers assigned above: context, endpointsManager and networkState.
    this.pushwooshManager =
        PushwooshManager_Factory.create(context, endpointsManager, networkState);
    this.reserveStorage = new ReserveStorageProvider(builder.appComponent);
    this.superListStorage = new SuperListStorageProvider(builder.appComponent);
    this.extraStorage = new ExtraStorageProvider(builder.appComponent);
    this.restaurantStorage = new RestaurantStorageProvider(builder.appComponent);
    // Takes six providers, all backed by the StorageComponent; the same userStorage and
    // cityStorage providers also reach the presenter.
    this.pushInteractor =
        PushInteractor_Factory.create(
            cityStorage, userStorage, reserveStorage, superListStorage, extraStorage,
                restaurantStorage);
    // Receives the pushInteractor provider, so pushInteractor must already be assigned.
    this.loginInteractor =
        LoginInteractor_Factory.create(
            userStorage,
            reserveStorage,
            gcmStorage,
            context,
            pushInteractor,
            connectivityChecker);
    // The presenter gets no members injection (noOp) and draws on eleven providers. No caching
    // wrapper is applied here, so whether each get() creates a new presenter depends on
    // MenuPresenterFactory.
    this.menuPresenter =
        MenuPresenterFactory.create(
            MembersInjectors.noOp(),
            menuView,
            appState,
            userStorage,
            cityStorage,
            resourceManager,
            gcmStorage,
            featureStorage,
            endpointsManager,
            bonusStorage,
            pushwooshManager,
            loginInteractor);
    // The injector holds the presenter provider and fills the activity's members from it.
    this.menuInjector = TabActivityMembersInjector.create(menuPresenter);
  }

  @Override
  public void inject(TabActivity activity) {
    // Delegates to menuInjector; the activity's injected members come from the menuPresenter
    // provider.
    menuInjector.injectMembers(activity);
  }

  /**
   * Adapts the core component's getTracker() to a Provider. Each get() calls the getter again, and
   * a null result makes checkNotNull throw a NullPointerException with the message shown. The
   * provider classes below follow the same pattern for their own getters.
   */
  private static class ApiClientProvider implements Provider<TrackingFacade> {
    private final AppComponent2 coreComponent;

    ApiClientProvider(AppComponent2 coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public TrackingFacade get() {
      return Preconditions.checkNotNull(coreComponent.getTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads UserStorage from the StorageComponent on every get(); this one provider is shared by
   * PushInteractor, LoginInteractor and the presenter.
   */
  private static class UserStorageProvider implements Provider<UserStorage> {
    private final StorageComponent component;

    UserStorageProvider(StorageComponent component) {
      this.component = component;
    }

    @Override
    public UserStorage get() {
      return Preconditions.checkNotNull(component.getUserStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class CityStorageProvider implements Provider<CityStorage> {
    private final StorageComponent component;

    CityStorageProvider(StorageComponent component) {
      this.component = component;
    }

    @Override
    public CityStorage get() {
      return Preconditions.checkNotNull(component.getCityStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the Context held by the core component; SessionManager, PushwooshManager and
   * LoginInteractor all use it.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent2 coreComponent;

    ContextProvider(AppComponent2 coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(coreComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GcmStorageProvider implements Provider<GCMStorage> {
    private final StorageComponent component;

    GcmStorageProvider(StorageComponent component) {
      this.component = component;
    }

    @Override
    public GCMStorage get() {
      return Preconditions.checkNotNull(component.getGcmStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureStorageProvider implements Provider<FeatureStorage> {
    private final StorageComponent component;

    FeatureStorageProvider(StorageComponent component) {
      this.component = component;
    }

    @Override
    public FeatureStorage get() {
      return Preconditions.checkNotNull(component.getFeatureStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class EndpointsConfigurationManagerProvider
      implements Provider<EndpointsConfigurationManager> {
    private final StorageComponent component;

    EndpointsConfigurationManagerProvider(StorageComponent component) {
      this.component = component;
    }

    @Override
    public EndpointsConfigurationManager get() {
      return Preconditions.checkNotNull(component.getEndpointsConfigurationManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BonusStorageProvider implements Provider<BonusStorage> {
    private final StorageComponent component;

    BonusStorageProvider(StorageComponent component) {
      this.component = component;
    }

    @Override
    public BonusStorage get() {
      return Preconditions.checkNotNull(component.getBonusStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Exposes the core component's getTimer() as the ErrorLogger provider.
   */
  private static class ConnectivityCheckerProvider implements Provider<ErrorLogger> {
    private final AppComponent2 coreComponent;

    ConnectivityCheckerProvider(AppComponent2 coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ErrorLogger get() {
      return Preconditions.checkNotNull(coreComponent.getTimer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ReserveStorageProvider implements Provider<ReserveStorage> {
    private final StorageComponent component;

    ReserveStorageProvider(StorageComponent component) {
      this.component = component;
    }

    @Override
    public ReserveStorage get() {
      return Preconditions.checkNotNull(component.getReserveStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SuperListStorageProvider implements Provider<SuperListStorage> {
    private final StorageComponent component;

    SuperListStorageProvider(StorageComponent component) {
      this.component = component;
    }

    @Override
    public SuperListStorage get() {
      return Preconditions.checkNotNull(component.getSuperListStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Exposes the StorageComponent's getSettings() as the LocationProvider provider that
   * PushInteractor uses.
   */
  private static class ExtraStorageProvider implements Provider<LocationProvider> {
    private final StorageComponent component;

    ExtraStorageProvider(StorageComponent component) {
      this.component = component;
    }

    @Override
    public LocationProvider get() {
      return Preconditions.checkNotNull(component.getSettings(), "Cannot return null from a non-@Nullable component method");
    }
  }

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

  /**
   * Collects the three required inputs. Each with* method delegates to the matching set* method
   * and returns the same builder, so the calls can be chained in any order.
   */
  private static final class MenuBuilderImpl implements MenuComponentBuilder {
    private AppComponent2 coreComponent;

    private StorageComponent appComponent;

    private MenuView menuView;

    @Override
    public MenuComponentBuilder withMenuView(MenuView menuView) {
      return setMenuView(menuView);
    }

    @Override
    public MenuComponentBuilder withCoreComponent(AppComponent2 core) {
      return setCoreComponent(core);
    }

    @Override
    public MenuComponentBuilder withAppComponent(StorageComponent appComponent) {
      return setAppComponent(appComponent);
    }

    /**
     * Checks the inputs in a fixed order and reports only the first one missing. For example, with
     * a view and a core component set but no storage component, it throws IllegalStateException
     * with the message "ru.bribelia.restaurants.di.StorageComponent must be set".
     */
    @Override
    public MenuComponent build() {
      if (coreComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      if (menuView == null) {
        throw new IllegalStateException(MenuView.class.getCanonicalName() + " must be set");
      }
      // Each call builds a new component from the fields as they stand, so one builder can yield
      // several components that share the same parents and view.
      return new MenuComponentImpl(this);
    }

    /**
     * Rejects null at once with a NullPointerException instead of waiting for build(); a second
     * call replaces the earlier value.
     */
    public MenuBuilderImpl setCoreComponent(AppComponent2 coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public MenuBuilderImpl setAppComponent(StorageComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MenuBuilderImpl setMenuView(MenuView menuView) {
      this.menuView = Preconditions.checkNotNull(menuView);
      return this;
    }
  }
}
