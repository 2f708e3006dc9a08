/*
 * Builds the object graph for the card payment screen. The builder takes the PayturePaymentView,
 * an AppComponent2 for the tracker, and a StorageComponent from which seven adapter providers read
 * the payture, endpoints, GCM, reserve, restaurant, user and feature stores. initialize combines
 * six of those stores into a ReservesCurrentInteractor. It then feeds the view, stores, endpoints,
 * Navigator and interactor to the presenter factory. That presenter provider is memoized with
 * DoubleCheck and backs the members injector used by inject.
 */
package ru.bribelia.restaurants.di.payture;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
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
import ru.bribelia.restaurants.screen.payture.PayturePaymentFragment;
import ru.bribelia.restaurants.screen.payture.PayturePaymentMembersInjector;
import ru.bribelia.restaurants.screen.payture.PayturePaymentPresenter;
import ru.bribelia.restaurants.screen.payture.PayturePaymentPresenterFactory;
import ru.bribelia.restaurants.screen.payture.PayturePaymentView;
import ru.bribelia.restaurants.storage.endpoints.EndpointsConfigurationManager;
import ru.bribelia.restaurants.storage.feature_toggle.FeatureStorage;
import ru.bribelia.restaurants.storage.gcm.GCMStorage;
import ru.bribelia.restaurants.storage.payture.PaytureStorage;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;

public final class DaggerPaymentComponent implements PaymentComponent {
  private Provider<PayturePaymentView> paymentModuleProvider;

  private Provider<PaytureStorage> paytureStorageProvider;

  private Provider<EndpointsConfigurationManager> endpointsConfigurationProvider;

  /**
   * Tracker provider. Here it only feeds the Navigator and is not passed to the presenter.
   */
  private Provider<TrackingFacade> coreServiceProvider;

  private Provider<Navigator> providesPresenterProvider;

  /**
   * GCM storage is shared by the interactor and the presenter, each getting it through this one
   * provider.
   */
  private Provider<GCMStorage> gcmStorageProvider;

  private Provider<ReserveStorage> reserveStorageProvider;

  private Provider<RestaurantStorage> restaurantStorageProvider;

  private Provider<UserStorage> userStorageProvider;

  private Provider<FeatureStorage> featureStorageProvider;

  private Provider<ReservesCurrentInteractor> reservesCurrentInteractorProvider;

  /**
   * Memoized, so every injection through one component instance receives the same presenter; a
   * fresh presenter needs a new component.
   */
  private Provider<PayturePaymentPresenter> paymentPresenterProvider;

  private MembersInjector<PayturePaymentFragment> payturePaymentMembersInjectorProvider;

  private DaggerPaymentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static PaymentComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Every adapter and factory captures the provider fields as they are when called. All six
   * storage providers must be assigned before the interactor factory, and the view, payture,
   * endpoints, Navigator, GCM and interactor providers before the presenter factory. Moving a line
   * below its first use would pass null.
   */
  private void initialize(final Builder builder) {
    this.paymentModuleProvider = InstanceFactory.create(builder.paymentModule);
    this.paytureStorageProvider = new PaytureStorageProvider(builder.appComponent);
    this.endpointsConfigurationProvider = new EndpointsConfigurationProvider(builder.appComponent);
    this.coreServiceProvider = new CoreServiceProvider(builder.coreModule);
    this.providesPresenterProvider = NavigatorFactory.create(coreServiceProvider);
    this.gcmStorageProvider = new GcmStorageProvider(builder.appComponent);
    this.reserveStorageProvider = new ReserveStorageProvider(builder.appComponent);
    this.restaurantStorageProvider = new RestaurantStorageProvider(builder.appComponent);
    this.userStorageProvider = new UserStorageProvider(builder.appComponent);
    this.featureStorageProvider = new FeatureStorageProvider(builder.appComponent);
    // Arguments follow the interactor factory's parameter order: reserve, restaurant, user, GCM,
    // feature and payture storage. All of these are adapters over the same StorageComponent.
    this.reservesCurrentInteractorProvider =
        ReservesCurrentInteractor_Factory.create(
            reserveStorageProvider,
            restaurantStorageProvider,
            userStorageProvider,
            gcmStorageProvider,
            featureStorageProvider,
            paytureStorageProvider);
    // DoubleCheck calls the inner factory at most once and returns that result afterwards. It uses
    // locking, so concurrent first calls still share one presenter.
    this.paymentPresenterProvider =
        DoubleCheck.provider(
            PayturePaymentPresenterFactory.create(
                MembersInjectors.noOp(),
                paymentModuleProvider,
                paytureStorageProvider,
                endpointsConfigurationProvider,
                providesPresenterProvider,
                gcmStorageProvider,
                reservesCurrentInteractorProvider));
    this.payturePaymentMembersInjectorProvider =
        PayturePaymentMembersInjector.create(paymentPresenterProvider);
  }

  @Override
  public void inject(PayturePaymentFragment fragment) {
    // Each inject call on this component hands the fragment the memoized presenter, so two
    // fragments injected by the same component share it.
    payturePaymentMembersInjectorProvider.injectMembers(fragment);
  }

  private static final class Builder implements PaymentComponent.Builder {
    private PayturePaymentView paymentModule;

    private AppComponent2 coreModule;

    private StorageComponent appComponent;

    @Override
    public Builder paymentModule(PayturePaymentView paymentModule) {
      this.paymentModule = Preconditions.checkNotNull(paymentModule);
      return this;
    }

    @Override
    public Builder coreModule(AppComponent2 coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    @Override
    public Builder appComponent(StorageComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public PaymentComponent build() {
      // Checks run in the order coreModule, appComponent, paymentModule. Only the first missing
      // input is reported, by canonical class name.
      if (coreModule == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            StorageComponent.class.getCanonicalName() + " must be set");
      }
      if (paymentModule == null) {
        throw new IllegalStateException(PayturePaymentView.class.getCanonicalName() + " must be set");
      }
      return new DaggerPaymentComponent(this);
    }
  }

  /**
   * Like the adapters below, it holds the dependency component and calls the matching getter on
   * every get without storing the result. A null return becomes a NullPointerException with the
   * given message. FeatureStorage is used only by the interactor.
   */
  private static class FeatureStorageProvider implements Provider<FeatureStorage> {
    private final StorageComponent appComponent;

    FeatureStorageProvider(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public FeatureStorage get() {
      return Preconditions.checkNotNull(
          appComponent.getFeatureStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads UserStorage anew on each get; only the interactor uses it.
   */
  private static class UserStorageProvider implements Provider<UserStorage> {
    private final StorageComponent appComponent;

    UserStorageProvider(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserStorage get() {
      return Preconditions.checkNotNull(
          appComponent.getUserStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads RestaurantStorage anew on each get; only the interactor uses it.
   */
  private static class RestaurantStorageProvider implements Provider<RestaurantStorage> {
    private final StorageComponent appComponent;

    RestaurantStorageProvider(StorageComponent appComponent) {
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
   * Reads ReserveStorage anew on each get; only the interactor uses it.
   */
  private static class ReserveStorageProvider implements Provider<ReserveStorage> {
    private final StorageComponent appComponent;

    ReserveStorageProvider(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ReserveStorage get() {
      return Preconditions.checkNotNull(
          appComponent.getReserveStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads GCMStorage anew on each get; both the interactor and the presenter draw from it.
   */
  private static class GcmStorageProvider implements Provider<GCMStorage> {
    private final StorageComponent appComponent;

    GcmStorageProvider(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public GCMStorage get() {
      return Preconditions.checkNotNull(
          appComponent.getGcmStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads the tracker from AppComponent2 anew on each get; only NavigatorFactory uses it here.
   */
  private static class CoreServiceProvider implements Provider<TrackingFacade> {
    private final AppComponent2 coreModule;

    CoreServiceProvider(AppComponent2 coreModule) {
      this.coreModule = coreModule;
    }

    @Override
    public TrackingFacade get() {
      return Preconditions.checkNotNull(
          coreModule.getTracker(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads the EndpointsConfigurationManager anew on each get; it is passed only to the presenter.
   */
  private static class EndpointsConfigurationProvider
      implements Provider<EndpointsConfigurationManager> {
    private final StorageComponent appComponent;

    EndpointsConfigurationProvider(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public EndpointsConfigurationManager get() {
      return Preconditions.checkNotNull(
          appComponent.getEndpointsConfigurationManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads PaytureStorage anew on each get; both the presenter and the interactor take it.
   */
  private static class PaytureStorageProvider implements Provider<PaytureStorage> {
    private final StorageComponent appComponent;

    PaytureStorageProvider(StorageComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public PaytureStorage get() {
      return Preconditions.checkNotNull(
          appComponent.getPaytureStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
