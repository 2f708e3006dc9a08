/*
 * Assembles the splash screen's object graph. A Builder collects an AppComponent2, a
 * StorageComponent and the SplashScreenView, and build() hands them to the constructor, whose
 * initialize step turns them into a chain of Provider objects. Small nested classes each adapt one
 * getter of a parent component, and factory providers combine them into PushInteractor, then
 * LoginInteractor, then SplashScreenPresenter. inject() fills a SplashScreenActivity through a
 * members injector built from the presenter provider. The nested adapters call their parent getter
 * only inside get(), never while the graph is being wired.
 */
package ru.bribelia.restaurants.di.splash;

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
import ru.bribelia.restaurants.screen.splash.SplashScreenActivity;
import ru.bribelia.restaurants.screen.splash.SplashScreenActivityInjector;
import ru.bribelia.restaurants.screen.splash.SplashScreenPresenter;
import ru.bribelia.restaurants.screen.splash.SplashScreenPresenterFactory;
import ru.bribelia.restaurants.screen.splash.SplashScreenView;
import ru.bribelia.restaurants.storage.city.CityStorage;
import ru.bribelia.restaurants.storage.gcm.GCMStorage;
import ru.bribelia.restaurants.storage.profile.ProfileStorage;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.superlist.SuperListStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;
import ru.bribelia.restaurants.utils.logging.ErrorLogger;

/**
 * Holds one provider per dependency; every field is assigned once in initialize and is read only
 * by later wiring steps there and by inject.
 */
public final class DaggerSplashScreenComponent implements SplashScreenComponent {
  private Provider<CityStorage> cityStorageProvider;

  private Provider<TrackingFacade> coreProvider;

  /**
   * Navigator provider made by NavigatorFactory from the tracking provider; this is the navigator
   * the presenter receives.
   */
  private Provider<Navigator> scopedCoreProvider;

  private Provider<GCMStorage> gcmStorageProvider;

  private Provider<UserStorage> userStorageProvider;

  private Provider<ReserveStorage> reserveStorageProvider;

  private Provider<Context> contextProvider;

  private Provider<SuperListStorage> superListStorageProvider;

  /**
   * Supplies a LocationProvider, taken from StorageComponent.getSettings().
   */
  private Provider<LocationProvider> serviceProvider;

  private Provider<PushInteractor> pushInteractorProvider;

  private Provider<LoginInteractor> loginInteractorProvider;

  private Provider<RestaurantStorage> restaurantStorageProvider;

  private Provider<ProfileStorage> profileStorageProvider;

  private Provider<SplashScreenPresenter> splashScreenPresenterProvider;

  /**
   * Wraps the SplashScreenView given to Builder.splashModule, so each get() returns that same
   * instance.
   */
  private Provider<SplashScreenView> splashModule;

  /**
   * Supplies the ErrorLogger, read from AppComponent2.getTimer().
   */
  private Provider<ErrorLogger> utilsProvider;

  /**
   * Fills a SplashScreenActivity's members; created last in initialize because it needs the
   * presenter provider.
   */
  private MembersInjector<SplashScreenActivity> activityInjector;

  /**
   * Reachable only through Builder.build(), which has already checked all three inputs, so
   * initialize never sees a null component or view; the assert only runs when JVM assertions are
   * enabled.
   */
  private DaggerSplashScreenComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for callers; the returned builder must get all three inputs before build()
   * succeeds.
   */
  public static SplashScreenComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory receives the provider fields by value when it is created, so every
   * provider must be assigned before a factory that takes it, e.g. pushInteractorProvider before
   * loginInteractorProvider and both before the presenter; moving a line below its user would pass
   * null into that factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.splashModule = InstanceFactory.create(builder.splashModule);

    this.cityStorageProvider = new CityStorageProvider(builder.coreComponent);

    this.coreProvider = new CoreProvider(builder.appComponent);

    // The tracking provider is the only input of the navigator factory.
    this.scopedCoreProvider = NavigatorFactory.create(coreProvider);

    this.gcmStorageProvider = new GcmStorageProvider(builder.coreComponent);

    this.userStorageProvider = new UserStorageProvider(builder.coreComponent);

    this.reserveStorageProvider = new ReserveStorageProvider(builder.coreComponent);

    this.contextProvider = new ContextProvider(builder.appComponent);

    this.superListStorageProvider = new SuperListStorageProvider(builder.coreComponent);

    this.serviceProvider = new ServiceProvider(builder.coreComponent);

    this.restaurantStorageProvider = new RestaurantStorageProvider(builder.coreComponent);

    // The push interactor draws on six providers, all backed by StorageComponent; this same
    // provider object is later handed to both the login interactor factory and the presenter
    // factory.
    this.pushInteractorProvider =
        PushInteractor_Factory.create(
            cityStorageProvider,
            userStorageProvider,
            reserveStorageProvider,
            superListStorageProvider,
            serviceProvider,
            restaurantStorageProvider);

    this.utilsProvider = new UtilsProvider(builder.appComponent);

    // The login interactor mixes storage providers with app-level ones: contextProvider and
    // utilsProvider come from AppComponent2, and it also takes the push interactor provider.
    this.loginInteractorProvider =
        LoginInteractor_Factory.create(
            userStorageProvider,
            reserveStorageProvider,
            gcmStorageProvider,
            contextProvider,
            pushInteractorProvider,
            utilsProvider);

    this.profileStorageProvider = new ProfileStorageProvider(builder.coreComponent);

    // The noOp members injector means the presenter gets no field injection after its constructor;
    // arguments are positional, so their order must match SplashScreenPresenterFactory.create
    // exactly.
    this.splashScreenPresenterProvider =
        SplashScreenPresenterFactory.create(
            MembersInjectors.noOp(),
            splashModule,
            cityStorageProvider,
            scopedCoreProvider,
            gcmStorageProvider,
            loginInteractorProvider,
            profileStorageProvider,
            userStorageProvider,
            pushInteractorProvider);

    this.activityInjector = SplashScreenActivityInjector.create(splashScreenPresenterProvider);
  }

  /**
   * Delegates to the members injector; call it on each activity instance that needs its
   * dependencies, after build().
   */
  @Override
  public void inject(SplashScreenActivity activity) {
    activityInjector.injectMembers(activity);
  }

  /**
   * Each nested provider adapts one parent-component getter: get() calls it afresh every time and,
   * if it returns null, Preconditions.checkNotNull throws a NullPointerException with the given
   * message instead of passing null on.
   */
  private static class CityStorageProvider implements Provider<CityStorage> {
    private final StorageComponent coreComponent;

    CityStorageProvider(StorageComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public CityStorage get() {
      return Preconditions.checkNotNull(
          coreComponent.getCityStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Tracking source for the navigator; reads AppComponent2 rather than StorageComponent.
   */
  private static class CoreProvider implements Provider<TrackingFacade> {
    private final AppComponent2 appComponent;

    CoreProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TrackingFacade get() {
      return Preconditions.checkNotNull(
          appComponent.getTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GcmStorageProvider implements Provider<GCMStorage> {
    private final StorageComponent coreComponent;

    GcmStorageProvider(StorageComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public GCMStorage get() {
      return Preconditions.checkNotNull(
          coreComponent.getGcmStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UserStorageProvider implements Provider<UserStorage> {
    private final StorageComponent coreComponent;

    UserStorageProvider(StorageComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public UserStorage get() {
      return Preconditions.checkNotNull(
          coreComponent.getUserStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ReserveStorageProvider implements Provider<ReserveStorage> {
    private final StorageComponent coreComponent;

    ReserveStorageProvider(StorageComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ReserveStorage get() {
      return Preconditions.checkNotNull(
          coreComponent.getReserveStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Android Context from AppComponent2.getContext(), used here only by the login interactor.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent2 appComponent;

    ContextProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SuperListStorageProvider implements Provider<SuperListStorage> {
    private final StorageComponent coreComponent;

    SuperListStorageProvider(StorageComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public SuperListStorage get() {
      return Preconditions.checkNotNull(
          coreComponent.getSuperListStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Maps getSettings() to the LocationProvider type the push interactor takes.
   */
  private static class ServiceProvider implements Provider<LocationProvider> {
    private final StorageComponent coreComponent;

    ServiceProvider(StorageComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public LocationProvider get() {
      return Preconditions.checkNotNull(
          coreComponent.getSettings(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RestaurantStorageProvider implements Provider<RestaurantStorage> {
    private final StorageComponent coreComponent;

    RestaurantStorageProvider(StorageComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public RestaurantStorage get() {
      return Preconditions.checkNotNull(
          coreComponent.getRestaurantStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class UtilsProvider implements Provider<ErrorLogger> {
    private final AppComponent2 appComponent;

    UtilsProvider(AppComponent2 appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ErrorLogger get() {
      return Preconditions.checkNotNull(
          appComponent.getTimer(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProfileStorageProvider implements Provider<ProfileStorage> {
    private final StorageComponent coreComponent;

    ProfileStorageProvider(StorageComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public ProfileStorage get() {
      return Preconditions.checkNotNull(
          coreComponent.getProfileStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Collects the three required inputs; each setter rejects null immediately, and build() rejects
   * any input that was never set.
   */
  private static final class Builder implements SplashScreenComponent.Builder {
    private AppComponent2 appComponent;

    private StorageComponent coreComponent;

    private SplashScreenView splashModule;

    private Builder() {}

    /**
     * Interface methods forward to the public set* methods, which return the concrete Builder; the
     * result is widened to the interface type.
     */
    @Override
    public SplashScreenComponent.Builder coreComponent(StorageComponent coreComponent) {
      return setCoreComponent(coreComponent);
    }

    @Override
    public SplashScreenComponent.Builder appComponent(AppComponent2 appComponent) {
      return setAppComponent(appComponent);
    }

    @Override
    public SplashScreenComponent.Builder splashModule(SplashScreenView splashModule) {
      return setSplashModule(splashModule);
    }

    @Override
    public SplashScreenComponent build() {
      // Checks run in the order app, core, splash view, so with several missing the exception
      // names the first, e.g. AppComponent2 when nothing was set.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (coreComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      if (splashModule == null) {
        throw new IllegalStateException(SplashScreenView.class.getCanonicalName() + " must be set");
      }
      // The constructor reads the builder's fields only during construction, so later setter calls
      // on this builder do not affect the built component.
      return new DaggerSplashScreenComponent(this);
    }

    /**
     * A null argument throws NullPointerException here, so build() fails only for a setter that
     * was never called.
     */
    public Builder setAppComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setCoreComponent(StorageComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder setSplashModule(SplashScreenView splashModule) {
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }
  }
}
