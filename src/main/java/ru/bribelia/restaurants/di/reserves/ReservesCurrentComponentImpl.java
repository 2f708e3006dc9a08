/*
 * Implements ReservesCurrentComponent, joining two parent components into the provider graph
 * behind a ReservesCurrentFragment. The builder collects the view, a StorageComponent and an
 * AppComponent2, and build rejects any that is missing. initialize adapts each needed parent
 * getter into a Provider that looks the value up on every get. It builds a
 * ReservesCurrentInteractor provider from six storages and a TaxiInteractor provider from
 * location, context, that interactor provider, taxi storage and city cache. The view, Navigator,
 * interactor, tracker and taxi interactor providers then go to the presenter factory, and inject
 * fills a fragment from the resulting presenter provider.
 */
package ru.bribelia.restaurants.di.reserves;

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
import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.screen.reserves.current.ReservesCurrentFragment;
import ru.bribelia.restaurants.screen.reserves.current.ReservesCurrentFragmentMembersInjector;
import ru.bribelia.restaurants.screen.reserves.current.ReservesCurrentPresenter;
import ru.bribelia.restaurants.screen.reserves.current.ReservesCurrentPresenterFactory;
import ru.bribelia.restaurants.screen.reserves.current.ReservesCurrentView;
import ru.bribelia.restaurants.storage.city.CityCache;
import ru.bribelia.restaurants.storage.feature_toggle.FeatureStorage;
import ru.bribelia.restaurants.storage.gcm.GCMStorage;
import ru.bribelia.restaurants.storage.payture.PaytureStorage;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.taxi.TaxiStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;

public final class ReservesCurrentComponentImpl implements ReservesCurrentComponent {
  private Provider<ReservesCurrentView> view;

  /**
   * Tracker from AppComponent2.getTracker; sessionProvider reads it, and it is also passed
   * straight to the presenter.
   */
  private Provider<TrackingFacade> cacheProvider;

  /**
   * Navigator provider built by NavigatorFactory from cacheProvider.
   */
  private Provider<Navigator> sessionProvider;

  private Provider<ReserveStorage> reserveStorageProvider;

  private Provider<RestaurantStorage> restaurantStorageProvider;

  private Provider<UserStorage> userStorageProvider;

  private Provider<GCMStorage> gcmStorageProvider;

  private Provider<FeatureStorage> featureStorageProvider;

  private Provider<PaytureStorage> paytureStorageProvider;

  /**
   * Shared input: taxiInteractorProvider and the presenter factory both take this same provider.
   */
  private Provider<ReservesCurrentInteractor> interactorProvider;

  /**
   * Supplies the LocationProvider returned by StorageComponent.getSettings.
   */
  private Provider<LocationProvider> settingsProvider;

  /**
   * The only Context source here, read from AppComponent2.getContext on each get.
   */
  private Provider<Context> contextProvider;

  private Provider<TaxiStorage> taxiStorageProvider;

  private Provider<CityCache> cityCacheProvider;

  private Provider<TaxiInteractor> taxiInteractorProvider;

  private Provider<ReservesCurrentPresenter> presenterProvider;

  private MembersInjector<ReservesCurrentFragment> reservesCurrentFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build after all three null checks; the assert
   * runs only when assertions are enabled.
   */
  private ReservesCurrentComponentImpl(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static ReservesCurrentComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Steps run in dependency order. The six storage providers come before the interactor factory,
   * the interactor provider comes before the taxi interactor factory, and every provider comes
   * before the presenter factory. Moving a factory call above its inputs would pass it a null
   * field.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.view = InstanceFactory.create(builder.view);

    this.cacheProvider =
        new AppComponent2_cache(builder.appModule);

    this.sessionProvider =
        NavigatorFactory.create(cacheProvider);

    this.reserveStorageProvider =
        new StorageComponent_reserveStorage(builder.appComponent);

    this.restaurantStorageProvider =
        new StorageComponent_restaurantStorage(builder.appComponent);

    this.userStorageProvider =
        new StorageComponent_userStorage(builder.appComponent);

    this.gcmStorageProvider =
        new StorageComponent_gcmStorage(builder.appComponent);

    this.featureStorageProvider =
        new StorageComponent_featureStorage(builder.appComponent);

    this.paytureStorageProvider =
        new StorageComponent_paytureStorage(builder.appComponent);

    // Each of the six storages is looked up on the StorageComponent at every get rather than held
    // here.
    this.interactorProvider =
        ReservesCurrentInteractor_Factory.create(
            reserveStorageProvider,
            restaurantStorageProvider,
            userStorageProvider,
            gcmStorageProvider,
            featureStorageProvider,
            paytureStorageProvider);

    this.settingsProvider =
        new StorageComponent_settings(builder.appComponent);

    this.contextProvider =
        new AppComponent2_context(builder.appModule);

    this.taxiStorageProvider =
        new StorageComponent_taxiStorage(builder.appComponent);

    this.cityCacheProvider =
        new StorageComponent_cityCache(builder.appComponent);

    // Receives interactorProvider itself rather than an interactor. No scoping is added here, so
    // whether the taxi interactor and the presenter share one interactor instance depends on that
    // factory.
    this.taxiInteractorProvider =
        TaxiInteractor_Factory.create(
            settingsProvider,
            contextProvider,
            interactorProvider,
            taxiStorageProvider,
            cityCacheProvider);

    // noOp leaves the presenter without injection after construction; cacheProvider appears here
    // and again inside sessionProvider.
    this.presenterProvider =
        ReservesCurrentPresenterFactory.create(
            MembersInjectors.<ReservesCurrentPresenter>noOp(),
            view,
            sessionProvider,
            interactorProvider,
            cacheProvider,
            taxiInteractorProvider);

    this.reservesCurrentFragmentMembersInjector =
        ReservesCurrentFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(ReservesCurrentFragment fragment) {
    reservesCurrentFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the three required inputs; setters reject null immediately, and a repeated setter
   * call replaces the earlier value.
   */
  private static final class Builder implements ReservesCurrentComponent.Builder {
    private ReservesCurrentView view;

    private StorageComponent appComponent;

    private AppComponent2 appModule;

    private Builder() {}

    @Override
    public ReservesCurrentComponent build() {
      // Checks run appModule, then appComponent, then view, so when several inputs are missing the
      // message names AppComponent2.
      if (appModule == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(ReservesCurrentView.class.getCanonicalName() + " must be set");
      }
      return new ReservesCurrentComponentImpl(this);
    }

    @Override
    public Builder setView(ReservesCurrentView view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder setAppComponent(StorageComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public Builder setAppModule(AppComponent2 appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }

  /**
   * Each nested provider below adapts one parent-component getter. get calls the getter every time
   * with no caching, and a null result becomes a NullPointerException carrying the message.
   * TaxiStorage is used only by the taxi interactor factory.
   */
  private static class StorageComponent_taxiStorage
      implements Provider<TaxiStorage> {
    private final StorageComponent appComponent;

    StorageComponent_taxiStorage(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public TaxiStorage get() {
      return Preconditions.checkNotNull(
          appComponent.getTaxiStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads getSettings from the StorageComponent, not from AppComponent2; used only by the taxi
   * interactor factory.
   */
  private static class StorageComponent_settings
      implements Provider<LocationProvider> {
    private final StorageComponent appComponent;

    StorageComponent_settings(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocationProvider get() {
      return Preconditions.checkNotNull(
          appComponent.getSettings(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * PaytureStorage lookup, the last argument to the interactor factory.
   */
  private static class StorageComponent_paytureStorage
      implements Provider<PaytureStorage> {
    private final StorageComponent appComponent;

    StorageComponent_paytureStorage(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PaytureStorage get() {
      return Preconditions.checkNotNull(
          appComponent.getPaytureStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Tracker lookup from AppComponent2; the single instance held in cacheProvider backs both of its
   * uses.
   */
  private static class AppComponent2_cache
      implements Provider<TrackingFacade> {
    private final AppComponent2 appModule;

    AppComponent2_cache(AppComponent2 appModule) {
      this.appModule = appModule;
    }

    @Override
    public TrackingFacade get() {
      return Preconditions.checkNotNull(
          appModule.getTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * ReserveStorage lookup, the first argument to the interactor factory.
   */
  private static class StorageComponent_reserveStorage
      implements Provider<ReserveStorage> {
    private final StorageComponent appComponent;

    StorageComponent_reserveStorage(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ReserveStorage get() {
      return Preconditions.checkNotNull(
          appComponent.getReserveStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * RestaurantStorage lookup, the second interactor argument.
   */
  private static class StorageComponent_restaurantStorage
      implements Provider<RestaurantStorage> {
    private final StorageComponent appComponent;

    StorageComponent_restaurantStorage(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RestaurantStorage get() {
      return Preconditions.checkNotNull(
          appComponent.getRestaurantStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * CityCache lookup, used only by the taxi interactor factory.
   */
  private static class StorageComponent_cityCache
      implements Provider<CityCache> {
    private final StorageComponent appComponent;

    StorageComponent_cityCache(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public CityCache get() {
      return Preconditions.checkNotNull(
          appComponent.getCityCache(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * FeatureStorage lookup, the fifth interactor argument.
   */
  private static class StorageComponent_featureStorage
      implements Provider<FeatureStorage> {
    private final StorageComponent appComponent;

    StorageComponent_featureStorage(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeatureStorage get() {
      return Preconditions.checkNotNull(
          appComponent.getFeatureStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Context lookup from AppComponent2, consumed only by the taxi interactor factory.
   */
  private static class AppComponent2_context
      implements Provider<Context> {
    private final AppComponent2 appModule;

    AppComponent2_context(AppComponent2 appModule) {
      this.appModule = appModule;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appModule.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * UserStorage lookup, the third interactor argument.
   */
  private static class StorageComponent_userStorage
      implements Provider<UserStorage> {
    private final StorageComponent appComponent;

    StorageComponent_userStorage(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserStorage get() {
      return Preconditions.checkNotNull(
          appComponent.getUserStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * GCMStorage lookup, the fourth interactor argument.
   */
  private static class StorageComponent_gcmStorage
      implements Provider<GCMStorage> {
    private final StorageComponent appComponent;

    StorageComponent_gcmStorage(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GCMStorage get() {
      return Preconditions.checkNotNull(
          appComponent.getGcmStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
