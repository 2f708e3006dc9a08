/*
 * Builds the object graph for the reservation detail screen from two parent components and three
 * per-screen values. A caller gets a builder from builder(), sets all five inputs and calls
 * build(). The constructor then runs initialize, which turns each input into a Provider and chains
 * them into the interactor factories, then the presenter factory, then the activity members
 * injector. inject hands the activity to that injector. Each nested provider class wraps one
 * getter of AppComponent2 or StorageComponent, waits until get() to call it, and turns a null
 * result into a NullPointerException.
 */
package ru.bribelia.restaurants.reserves.detail.di;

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
import ru.bribelia.restaurants.domain.interactor.ReservesCurrentInteractor;
import ru.bribelia.restaurants.domain.interactor.ReservesCurrentInteractor_Factory;
import ru.bribelia.restaurants.domain.interactor.TaxiInteractor;
import ru.bribelia.restaurants.domain.interactor.TaxiInteractor_Factory;
import ru.bribelia.restaurants.domain.reserves.RestaurantReservation;
import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.screen.reserves.detail.ReserveDetailActivity;
import ru.bribelia.restaurants.screen.reserves.detail.ReserveDetailActivityMembersInjector;
import ru.bribelia.restaurants.screen.reserves.detail.ReserveDetailPresenter;
import ru.bribelia.restaurants.screen.reserves.detail.ReserveDetailPresenterFactory;
import ru.bribelia.restaurants.screen.reserves.detail.ReserveDetailView;
import ru.bribelia.restaurants.storage.city.CityCache;
import ru.bribelia.restaurants.storage.feature_toggle.FeatureStorage;
import ru.bribelia.restaurants.storage.gcm.GCMStorage;
import ru.bribelia.restaurants.storage.payture.PaytureStorage;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.taxi.TaxiStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;

public final class ReserveDetailComponentImpl implements ReserveDetailComponent {
  /**
   * Wraps the ReserveDetailView given to the builder and is passed to the presenter factory.
   */
  private Provider<ReserveDetailView> detailArgsProvider;

  private Provider<ReserveDetailPresenter> presenterProvider;

  /**
   * Assigned last in initialize from presenterProvider, and inject delegates to it.
   */
  private MembersInjector<ReserveDetailActivity> membersInjector;

  private Provider<Context> contextProvider;

  private Provider<ReserveStorage> reserveStorageProvider;

  private Provider<UserStorage> userStorageProvider;

  private Provider<RestaurantStorage> restaurantStorageProvider;

  private Provider<TrackingFacade> serviceProvider;

  /**
   * A Navigator provider that NavigatorFactory creates from the TrackingFacade provider.
   */
  private Provider<Navigator> userSessionProvider;

  /**
   * Supplies the LocationProvider from StorageComponent.getSettings(), and only the taxi
   * interactor factory uses it.
   */
  private Provider<LocationProvider> appConfigProvider;

  private Provider<GCMStorage> gcmStorageProvider;

  private Provider<FeatureStorage> featureStorageProvider;

  private Provider<PaytureStorage> paytureStorageProvider;

  /**
   * Passed to both the taxi interactor factory and the presenter factory, so both hold the same
   * Provider instance.
   */
  private Provider<ReservesCurrentInteractor> reservesCurrentInteractorProvider;

  private Provider<TaxiStorage> taxiStorageProvider;

  private Provider<CityCache> cityCacheProvider;

  private Provider<TaxiInteractor> taxiInteractorProvider;

  /**
   * Wraps the reservation given to the builder and is passed to the presenter factory.
   */
  private Provider<RestaurantReservation> reservationProvider;

  /**
   * Private, so instances come only from build(), which has already rejected any missing input;
   * the assert runs only when assertions are enabled.
   */
  private ReserveDetailComponentImpl(ReserveDetailComponentBuilderImpl builder) {
     assert builder != null;
    initialize(builder);
  }

  /**
   * Each call returns a new builder with no inputs set, and builders share nothing.
   */
  public static ReserveDetailComponent.Builder builder() {
    return new ReserveDetailComponentBuilderImpl();
  }

  /**
   * Collects the five inputs. Each setter rejects null at once and build() rejects any input never
   * set, so initialize can read these fields without null checks.
   */
  private static final class ReserveDetailComponentBuilderImpl implements ReserveDetailComponent.Builder {
    private AppComponent2 appModule;

    private StorageComponent appComponent;

    private RestaurantReservation reservation;

    private Boolean flag;

    private ReserveDetailView detailArgs;

    /**
     * The interface methods forward to the typed setters, which return this concrete builder;
     * through the interface the caller sees only ReserveDetailComponent.Builder.
     */
    @Override
    public ReserveDetailComponent.Builder flag(final Boolean flag) {
      return setFlag(flag);
    }

    @Override
    public ReserveDetailComponent.Builder reservation(final RestaurantReservation reservation) {
      return setReservation(reservation);
    }

    @Override
    public ReserveDetailComponent.Builder appComponent(final StorageComponent appComponent) {
      return setAppComponent(appComponent);
    }

    @Override
    public ReserveDetailComponent.Builder detailArgs(final ReserveDetailView detailArgs) {
      return setDetailArgs(detailArgs);
    }

    @Override
    public ReserveDetailComponent.Builder appModule(final AppComponent2 appModule) {
      return setAppModule(appModule);
    }

    /**
     * Checks the inputs in a fixed order and throws IllegalStateException naming the canonical
     * class of the first one missing; with only appModule set, for example, the message names
     * StorageComponent. Fields are not cleared, so calling build() again creates a second
     * component from the same inputs.
     */
    @Override
    public ReserveDetailComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      if (reservation == null) {
        throw new IllegalStateException(RestaurantReservation.class.getCanonicalName() + " must be set");
      }
      if (flag == null) {
        throw new IllegalStateException(Boolean.class.getCanonicalName() + " must be set");
      }
      if (detailArgs == null) {
        throw new IllegalStateException(ReserveDetailView.class.getCanonicalName() + " must be set");
      }
      return new ReserveDetailComponentImpl(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null argument fails
     * here rather than at build(); a second call replaces the earlier value.
     */
    public ReserveDetailComponentBuilderImpl setAppModule(final AppComponent2 appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public ReserveDetailComponentBuilderImpl setAppComponent(final StorageComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public ReserveDetailComponentBuilderImpl setReservation(final RestaurantReservation reservation) {
      this.reservation = Preconditions.checkNotNull(reservation);
      return this;
    }

    /**
     * Boxed, so null marks the flag as unset, while both true and false pass build().
     */
    public ReserveDetailComponentBuilderImpl setFlag(final Boolean flag) {
      this.flag = Preconditions.checkNotNull(flag);
      return this;
    }

    public ReserveDetailComponentBuilderImpl setDetailArgs(final ReserveDetailView detailArgs) {
      this.detailArgs = Preconditions.checkNotNull(detailArgs);
      return this;
    }

    private ReserveDetailComponentBuilderImpl(){}
  }

  /**
   * Statement order matters because each factory call receives the current values of the Provider
   * fields it lists. Every provider must be assigned before the factory that takes it, or that
   * factory would be handed a field that is still null. The nested provider constructors only
   * store the parent component, so creating them calls no parent getter.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ReserveDetailComponentBuilderImpl builder) {
    // The Context comes from AppComponent2, and both the taxi interactor and the presenter use
    // this one provider.
    this.contextProvider = new ReserveDetailContextProvider(builder.appModule);;
    // InstanceFactory wraps the builder's view so that every get() returns that same object; the
    // ReserveStorage provider is created on the same line.
    this.detailArgsProvider = InstanceFactory.create(builder.detailArgs);    this.reserveStorageProvider = new ReserveDetailReserveStorageProvider(builder.appComponent);
    this.restaurantStorageProvider = new ReserveDetailRestaurantStorageProvider(builder.appComponent);
    this.userStorageProvider = new ReserveDetailUserStorageProvider(builder.appComponent);
    this.serviceProvider = new ReserveDetailApiServiceProvider(builder.appModule);;
    // Must come after the TrackingFacade provider is assigned, because NavigatorFactory receives
    // that field.
    this.userSessionProvider = NavigatorFactory.create(serviceProvider);;
    this.appConfigProvider = new ReserveDetailAppConfigProvider(builder.appComponent);
    this.gcmStorageProvider = new ReserveDetailGcmStorageProvider(builder.appComponent);
    this.featureStorageProvider = new ReserveDetailFeatureStorageProvider(builder.appComponent);
    this.paytureStorageProvider = new ReserveDetailPaytureStorageProvider(builder.appComponent);
    // Takes six storage providers; three of them (reserve, restaurant and user) are also passed
    // directly to the presenter below.
    this.reservesCurrentInteractorProvider = ReservesCurrentInteractor_Factory.create(reserveStorageProvider, restaurantStorageProvider, userStorageProvider, gcmStorageProvider, featureStorageProvider, paytureStorageProvider);;
    this.taxiStorageProvider = new ReserveDetailTaxiStorageProvider(builder.appComponent);
    this.cityCacheProvider = new ReserveDetailCityCacheProvider(builder.appComponent);
    // Needs the context and current-reservations interactor providers built above, as well as the
    // taxi storage and city cache providers.
    this.taxiInteractorProvider = TaxiInteractor_Factory.create(appConfigProvider, contextProvider, reservesCurrentInteractorProvider, taxiStorageProvider, cityCacheProvider);;
    // The reservation is wrapped the same way as the view. The presenter factory then gets a no-op
    // members injector, which injects nothing, and nine providers, including both interactors.
    this.reservationProvider = InstanceFactory.create(builder.reservation);    this.presenterProvider = ReserveDetailPresenterFactory.create(MembersInjectors.noOp(), contextProvider, detailArgsProvider, reserveStorageProvider, restaurantStorageProvider, userStorageProvider, userSessionProvider, taxiInteractorProvider, reservesCurrentInteractorProvider, reservationProvider);;
    // Comes last because it needs presenterProvider.
    this.membersInjector = ReserveDetailActivityMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(final ReserveDetailActivity activity) {
    membersInjector.injectMembers(activity);
  }

  /**
   * Adapts AppComponent2.getContext() to Provider. The parent is asked again on every get(), and a
   * null result becomes a NullPointerException with the message below.
   */
  private static class ReserveDetailContextProvider implements Provider<Context> {
    private final AppComponent2 appModule;

    ReserveDetailContextProvider(AppComponent2 appModule) {
      this.appModule = appModule;
    }

    @Override
    public Context get() {
      return provideContext();
    }

    /**
     * A public alias for get() that adds no caching of its own.
     */
    public Context provideContext() {
      return Preconditions.checkNotNull(appModule.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Adapts AppComponent2.getTracker(); this provider is what NavigatorFactory receives.
   */
  private static class ReserveDetailApiServiceProvider implements Provider<TrackingFacade> {
    private final AppComponent2 appModule;

    ReserveDetailApiServiceProvider(AppComponent2 appModule) {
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
   * Each StorageComponent adapter below works the same way: it stores the parent, calls one of its
   * getters on every get(), and throws NullPointerException if that getter returns null.
   */
  private static class ReserveDetailReserveStorageProvider implements Provider<ReserveStorage> {
    private final StorageComponent appComponent;

    ReserveDetailReserveStorageProvider(StorageComponent appComponent) {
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
   * Passed both to the current-reservations interactor and directly to the presenter.
   */
  private static class ReserveDetailRestaurantStorageProvider implements Provider<RestaurantStorage> {
    private final StorageComponent appComponent;

    ReserveDetailRestaurantStorageProvider(StorageComponent appComponent) {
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

  /**
   * Passed both to the current-reservations interactor and directly to the presenter.
   */
  private static class ReserveDetailUserStorageProvider implements Provider<UserStorage> {
    private final StorageComponent appComponent;

    ReserveDetailUserStorageProvider(StorageComponent appComponent) {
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
   * Supplies the LocationProvider from StorageComponent.getSettings().
   */
  private static class ReserveDetailAppConfigProvider implements Provider<LocationProvider> {
    private final StorageComponent appComponent;

    ReserveDetailAppConfigProvider(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocationProvider get() {
      return provideAppConfig();
    }

    public LocationProvider provideAppConfig() {
      return Preconditions.checkNotNull(appComponent.getSettings(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the current-reservations interactor factory.
   */
  private static class ReserveDetailGcmStorageProvider implements Provider<GCMStorage> {
    private final StorageComponent appComponent;

    ReserveDetailGcmStorageProvider(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GCMStorage get() {
      return provideGcmStorage();
    }

    public GCMStorage provideGcmStorage() {
      return Preconditions.checkNotNull(appComponent.getGcmStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the current-reservations interactor factory.
   */
  private static class ReserveDetailFeatureStorageProvider implements Provider<FeatureStorage> {
    private final StorageComponent appComponent;

    ReserveDetailFeatureStorageProvider(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeatureStorage get() {
      return provideFeatureStorage();
    }

    public FeatureStorage provideFeatureStorage() {
      return Preconditions.checkNotNull(appComponent.getFeatureStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the current-reservations interactor factory.
   */
  private static class ReserveDetailPaytureStorageProvider implements Provider<PaytureStorage> {
    private final StorageComponent appComponent;

    ReserveDetailPaytureStorageProvider(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PaytureStorage get() {
      return providePaytureStorage();
    }

    public PaytureStorage providePaytureStorage() {
      return Preconditions.checkNotNull(appComponent.getPaytureStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the taxi interactor factory.
   */
  private static class ReserveDetailTaxiStorageProvider implements Provider<TaxiStorage> {
    private final StorageComponent appComponent;

    ReserveDetailTaxiStorageProvider(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TaxiStorage get() {
      return provideTaxiStorage();
    }

    public TaxiStorage provideTaxiStorage() {
      return Preconditions.checkNotNull(appComponent.getTaxiStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the taxi interactor factory.
   */
  private static class ReserveDetailCityCacheProvider implements Provider<CityCache> {
    private final StorageComponent appComponent;

    ReserveDetailCityCacheProvider(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CityCache get() {
      return provideCityCache();
    }

    public CityCache provideCityCache() {
      return Preconditions.checkNotNull(appComponent.getCityCache(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
