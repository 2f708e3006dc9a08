/*
 * Builds the object graph behind RestaurantCardFragment and injects it. The builder takes an
 * AppComponent2, a StorageComponent and a RestaurantCardView, and build() rejects any that is
 * missing. initialize wires providers that each pull one object from those components on demand,
 * combines them into three interactor providers and a presenter provider, and inject hands the
 * fragment to a members injector made from the presenter provider. Several providers are shared:
 * user, restaurant, reserve and feature storage feed two interactors, and TrackingFacade and
 * CityCache each reach the presenter both directly and through another provider.
 */
package ru.bribelia.restaurants.component.restaurantcard;

import dagger.MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import android.content.Context;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.NavigatorFactory;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.domain.interactor.ReservesCurrentInteractor;
import ru.bribelia.restaurants.domain.interactor.ReservesCurrentInteractor_Factory;
import ru.bribelia.restaurants.domain.interactor.RestaurantCardInteractor;
import ru.bribelia.restaurants.domain.interactor.RestaurantCardInteractor_Factory;
import ru.bribelia.restaurants.domain.interactor.TaxiInteractor;
import ru.bribelia.restaurants.domain.interactor.TaxiInteractor_Factory;
import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.screen.restaraunt.card.RestaurantCardFragment;
import ru.bribelia.restaurants.screen.restaraunt.card.RestaurantCardFragment_MembersInjector;
import ru.bribelia.restaurants.screen.restaraunt.card.RestaurantCardPresenter;
import ru.bribelia.restaurants.screen.restaraunt.card.RestaurantCardPresenter_Factory;
import ru.bribelia.restaurants.screen.restaraunt.card.RestaurantCardView;
import ru.bribelia.restaurants.storage.bonus.BonusStorage;
import ru.bribelia.restaurants.storage.city.CityCache;
import ru.bribelia.restaurants.storage.feature_toggle.FeatureStorage;
import ru.bribelia.restaurants.storage.gcm.GCMStorage;
import ru.bribelia.restaurants.storage.payture.PaytureStorage;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.review.ReviewStorage;
import ru.bribelia.restaurants.storage.taxi.TaxiStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;

public final class DaggerRestaurantCardComponent implements RestaurantCardComponent {
  /**
   * Wraps the RestaurantCardView given to the builder, so each get() returns that same view.
   */
  private Provider<RestaurantCardView> restaurantCardModuleProvider;

  private Provider<UserStorage> userStorageProvider;

  private Provider<RestaurantStorage> restaurantStorageProvider;

  private Provider<ReserveStorage> reserveStorageProvider;

  private Provider<BonusStorage> bonusStorageProvider;

  private Provider<ReviewStorage> reviewStorageProvider;

  private Provider<FeatureStorage> featureStorageProvider;

  private Provider<RestaurantCardInteractor> restaurantCardInteractor;

  private Provider<TrackingFacade> apiProvider;

  /**
   * Supplies a Navigator built from the TrackingFacade provider just above.
   */
  private Provider<Navigator> restApiProvider;

  /**
   * Supplies the LocationProvider that StorageComponent returns from getSettings(). Only
   * TaxiInteractor uses it.
   */
  private Provider<LocationProvider> cacheProvider;

  /**
   * Supplies the Context from AppComponent2, and only TaxiInteractor uses it.
   */
  private Provider<Context> contextProvider;

  private Provider<GCMStorage> gcmStorageProvider;

  private Provider<PaytureStorage> paytureStorageProvider;

  /**
   * Goes only into TaxiInteractor, so a ReservesCurrentInteractor reaches the presenter only by
   * way of the taxi interactor.
   */
  private Provider<ReservesCurrentInteractor> reservesCurrentInteractor;

  private Provider<TaxiStorage> taxiStorageProvider;

  private Provider<CityCache> cityCacheProvider;

  private Provider<TaxiInteractor> taxiInteractor;

  /**
   * None of the interactor or presenter providers is wrapped in a cache here, so whether repeated
   * get() calls share one object rests with their factories.
   */
  private Provider<RestaurantCardPresenter> restaurantCardPresenter;

  private MembersInjector<RestaurantCardFragment> membersInjector;

  /**
   * Only build() calls this, once all three builder fields are non-null. The assert is checked
   * only with JVM assertions enabled.
   */
  private DaggerRestaurantCardComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static RestaurantCardComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each factory keeps the provider references it is given, so every provider must exist before
   * the factory that takes it. The six storage providers come before RestaurantCardInteractor, and
   * GCM and Payture before ReservesCurrentInteractor. That interactor, with taxi storage and city
   * cache, comes before TaxiInteractor, and TaxiInteractor before the presenter. Reordering would
   * pass null into a factory. No outer getter runs here; each runs only when its get() is called.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.restaurantCardModuleProvider = InstanceFactory.create(builder.restaurantCardModule);
    // The user, restaurant, reserve and feature storage providers made here are reused by
    // ReservesCurrentInteractor below, so both interactors read through the same provider objects.
    this.userStorageProvider = new UserStorageProvider(builder.appComponent);
    this.restaurantStorageProvider = new RestaurantStorageProvider(builder.appComponent);
    this.reserveStorageProvider = new ReserveStorageProvider(builder.appComponent);
    this.bonusStorageProvider = new BonusStorageProvider(builder.appComponent);
    this.reviewStorageProvider = new ReviewStorageProvider(builder.appComponent);
    this.featureStorageProvider = new FeatureStorageProvider(builder.appComponent);
    this.restaurantCardInteractor =
        RestaurantCardInteractor_Factory.create(
            userStorageProvider,
            restaurantStorageProvider,
            reserveStorageProvider,
            bonusStorageProvider,
            reviewStorageProvider,
            featureStorageProvider);
    // This TrackingFacade provider goes both into NavigatorFactory and, further down, straight to
    // the presenter.
    this.apiProvider = new ApiProvider(builder.appModule);
    this.restApiProvider = NavigatorFactory.create(apiProvider);
    this.cacheProvider = new CacheProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appModule);
    this.gcmStorageProvider = new GcmStorageProvider(builder.appComponent);
    this.paytureStorageProvider = new PaytureStorageProvider(builder.appComponent);
    // Must follow the GCM and Payture providers on the lines just above, which no other factory
    // here uses.
    this.reservesCurrentInteractor =
        ReservesCurrentInteractor_Factory.create(
            reserveStorageProvider,
            restaurantStorageProvider,
            userStorageProvider,
            gcmStorageProvider,
            featureStorageProvider,
            paytureStorageProvider);
    this.taxiStorageProvider = new TaxiStorageProvider(builder.appComponent);
    this.cityCacheProvider = new CityCacheProvider(builder.appComponent);
    // Receives the ReservesCurrentInteractor provider as an input, next to the location, context,
    // taxi storage and city cache providers.
    this.taxiInteractor =
        TaxiInteractor_Factory.create(
            cacheProvider,
            contextProvider,
            reservesCurrentInteractor,
            taxiStorageProvider,
            cityCacheProvider);
    // Gets TrackingFacade both directly and inside Navigator, and CityCache both directly and
    // inside TaxiInteractor. noOp() means no member injection on the presenter itself.
    this.restaurantCardPresenter =
        RestaurantCardPresenter_Factory.create(
            MembersInjectors.noOp(),
            restaurantCardModuleProvider,
            restaurantCardInteractor,
            apiProvider,
            restApiProvider,
            taxiInteractor,
            cityCacheProvider);
    this.membersInjector = RestaurantCardFragment_MembersInjector.create(restaurantCardPresenter);
  }

  /**
   * Works only on a component from build(), since the injector it delegates to is set in
   * initialize.
   */
  @Override
  public void inject(RestaurantCardFragment target) {
    membersInjector.injectMembers(target);
  }

  private static final class Builder implements RestaurantCardComponent.Builder {
    private AppComponent2 appModule;

    private StorageComponent appComponent;

    private RestaurantCardView restaurantCardModule;

    @Override
    public RestaurantCardComponent.Builder appComponent(StorageComponent appComponent) {
      return setAppComponent(appComponent);
    }

    @Override
    public RestaurantCardComponent.Builder appModule(AppComponent2 appModule) {
      return setAppModule(appModule);
    }

    @Override
    public RestaurantCardComponent.Builder restaurantCardModule(
        RestaurantCardView restaurantCardModule) {
      return setRestaurantCardModule(restaurantCardModule);
    }

    /**
     * Reports only the first missing input, in a fixed order. With just the view set, it throws
     * IllegalStateException naming AppComponent2, even though StorageComponent is also absent.
     */
    @Override
    public RestaurantCardComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      if (restaurantCardModule == null) {
        throw new IllegalStateException(
            RestaurantCardView.class.getCanonicalName() + " must be set");
      }
      return new DaggerRestaurantCardComponent(this);
    }

    /**
     * Setters throw NullPointerException on null straight away, so build() sees null only for a
     * setter never called. The interface methods above route here and return this builder for
     * chaining.
     */
    public Builder setAppModule(AppComponent2 appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder setAppComponent(StorageComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setRestaurantCardModule(RestaurantCardView restaurantCardModule) {
      this.restaurantCardModule = Preconditions.checkNotNull(restaurantCardModule);
      return this;
    }
  }

  /**
   * Each nested provider from here down keeps the component it was given and calls one getter on
   * it at every get(). A null result becomes a NullPointerException with the shown message, so a
   * missing object shows up on first use, not at build().
   */
  private static class UserStorageProvider implements Provider<UserStorage> {
    private final StorageComponent component;

    UserStorageProvider(StorageComponent component) {
      this.component = component;
    }

    @Override
    public UserStorage get() {
      return userStorage();
    }

    public UserStorage userStorage() {
      return Preconditions.checkNotNull(component.getUserStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RestaurantStorageProvider implements Provider<RestaurantStorage> {
    private final StorageComponent component;

    RestaurantStorageProvider(StorageComponent component) {
      this.component = component;
    }

    @Override
    public RestaurantStorage get() {
      return restaurantStorage();
    }

    public RestaurantStorage restaurantStorage() {
      return Preconditions.checkNotNull(component.getRestaurantStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ReserveStorageProvider implements Provider<ReserveStorage> {
    private final StorageComponent component;

    ReserveStorageProvider(StorageComponent component) {
      this.component = component;
    }

    @Override
    public ReserveStorage get() {
      return reserveStorage();
    }

    public ReserveStorage reserveStorage() {
      return Preconditions.checkNotNull(component.getReserveStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BonusStorageProvider implements Provider<BonusStorage> {
    private final StorageComponent component;

    BonusStorageProvider(StorageComponent component) {
      this.component = component;
    }

    @Override
    public BonusStorage get() {
      return bonusStorage();
    }

    public BonusStorage bonusStorage() {
      return Preconditions.checkNotNull(component.getBonusStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ReviewStorageProvider implements Provider<ReviewStorage> {
    private final StorageComponent component;

    ReviewStorageProvider(StorageComponent component) {
      this.component = component;
    }

    @Override
    public ReviewStorage get() {
      return reviewStorage();
    }

    public ReviewStorage reviewStorage() {
      return Preconditions.checkNotNull(component.getReviewStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureStorageProvider implements Provider<FeatureStorage> {
    private final StorageComponent component;

    FeatureStorageProvider(StorageComponent component) {
      this.component = component;
    }

    @Override
    public FeatureStorage get() {
      return featureStorage();
    }

    public FeatureStorage featureStorage() {
      return Preconditions.checkNotNull(component.getFeatureStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * One of the two providers that read from AppComponent2 instead of StorageComponent; the other
   * is the Context provider.
   */
  private static class ApiProvider implements Provider<TrackingFacade> {
    private final AppComponent2 module;

    ApiProvider(AppComponent2 module) {
      this.module = module;
    }

    @Override
    public TrackingFacade get() {
      return apiService();
    }

    public TrackingFacade apiService() {
      return Preconditions.checkNotNull(module.getTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The LocationProvider it returns comes from StorageComponent.getSettings().
   */
  private static class CacheProvider implements Provider<LocationProvider> {
    private final StorageComponent component;

    CacheProvider(StorageComponent component) {
      this.component = component;
    }

    @Override
    public LocationProvider get() {
      return cache();
    }

    public LocationProvider cache() {
      return Preconditions.checkNotNull(component.getSettings(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads getContext() from AppComponent2 on every get(), with the same null check as the other
   * providers.
   */
  private static class ContextProvider implements Provider<Context> {
    private final AppComponent2 module;

    ContextProvider(AppComponent2 module) {
      this.module = module;
    }

    @Override
    public Context get() {
      return context();
    }

    public Context context() {
      return Preconditions.checkNotNull(module.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GcmStorageProvider implements Provider<GCMStorage> {
    private final StorageComponent component;

    GcmStorageProvider(StorageComponent component) {
      this.component = component;
    }

    @Override
    public GCMStorage get() {
      return gcmStorage();
    }

    public GCMStorage gcmStorage() {
      return Preconditions.checkNotNull(component.getGcmStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PaytureStorageProvider implements Provider<PaytureStorage> {
    private final StorageComponent component;

    PaytureStorageProvider(StorageComponent component) {
      this.component = component;
    }

    @Override
    public PaytureStorage get() {
      return paytureStorage();
    }

    public PaytureStorage paytureStorage() {
      return Preconditions.checkNotNull(component.getPaytureStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class TaxiStorageProvider implements Provider<TaxiStorage> {
    private final StorageComponent component;

    TaxiStorageProvider(StorageComponent component) {
      this.component = component;
    }

    @Override
    public TaxiStorage get() {
      return taxiStorage();
    }

    public TaxiStorage taxiStorage() {
      return Preconditions.checkNotNull(component.getTaxiStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its output goes both to TaxiInteractor and straight to the presenter.
   */
  private static class CityCacheProvider implements Provider<CityCache> {
    private final StorageComponent component;

    CityCacheProvider(StorageComponent component) {
      this.component = component;
    }

    @Override
    public CityCache get() {
      return cityCache();
    }

    public CityCache cityCache() {
      return Preconditions.checkNotNull(component.getCityCache(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
