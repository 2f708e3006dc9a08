/*
 * Builds the object graph behind CurrentOrderFragment and injects it. The builder collects an
 * AppComponent2, a StorageComponent and a PaymentView, and build() stops unless all three are set.
 * initialize then chains providers: a TrackingFacade from AppComponent2 feeds a Navigator, and
 * PaytureStorage and ReserveStorage from StorageComponent feed a CurrentOrderInteractor. These,
 * with the PaymentView, feed the CurrentOrderPresenter provider, and inject passes the fragment to
 * a members injector built over it.
 */
package ru.bribelia.restaurants.component.payment;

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
import ru.bribelia.restaurants.domain.interactor.CurrentOrderInteractor;
import ru.bribelia.restaurants.domain.interactor.CurrentOrderInteractor_Factory;
import ru.bribelia.restaurants.screen.reserves.payment.CurrentOrderFragment;
import ru.bribelia.restaurants.screen.reserves.payment.CurrentOrderFragmentMembersInjector;
import ru.bribelia.restaurants.screen.reserves.payment.CurrentOrderPresenter;
import ru.bribelia.restaurants.screen.reserves.payment.CurrentOrderPresenterFactory;
import ru.bribelia.restaurants.screen.reserves.payment.PaymentView;
import ru.bribelia.restaurants.storage.payture.PaytureStorage;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;

public final class DaggerCurrentOrderComponent implements CurrentOrderComponent {
  /**
   * Wraps the PaymentView given to the builder, so each get() returns that same instance.
   */
  private Provider<PaymentView> currentOrderModuleProvider;

  /**
   * Supplies the TrackingFacade from AppComponent2, and is the sole input to the Navigator
   * provider below.
   */
  private Provider<TrackingFacade> apiProvider;

  private Provider<Navigator> restApiProvider;

  private Provider<PaytureStorage> paytureStorageProvider;

  private Provider<ReserveStorage> reserveStorageProvider;

  /**
   * Neither this nor the presenter provider is wrapped in a cache here, so whether repeated get()
   * calls share one object rests with their factories.
   */
  private Provider<CurrentOrderInteractor> currentOrderInteractor;

  private Provider<CurrentOrderPresenter> currentOrderPresenter;

  private MembersInjector<CurrentOrderFragment> membersInjector;

  /**
   * Only build() calls this, after checking that every builder field is non-null. The assert runs
   * only when the JVM has assertions enabled.
   */
  private DaggerCurrentOrderComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static CurrentOrderComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Each factory keeps the provider objects it is handed here, so a provider must be assigned
   * before any factory that takes it. Moving the interactor line above the storage lines, for
   * example, would pass it null. Nothing is fetched from the outer components yet; that happens
   * only when a get() runs.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.currentOrderModuleProvider = InstanceFactory.create(builder.currentOrderModule);
    this.apiProvider = new ApiProvider(builder.appModule);
    this.restApiProvider = NavigatorFactory.create(apiProvider);
    this.paytureStorageProvider = new PaytureStorageProvider(builder.appComponent);
    this.reserveStorageProvider = new ReserveStorageProvider(builder.appComponent);
    this.currentOrderInteractor =
        CurrentOrderInteractor_Factory.create(paytureStorageProvider, reserveStorageProvider);
    // MembersInjectors.noOp() applies no member injection to the presenter itself. Its
    // dependencies come only from the three providers passed after it.
    this.currentOrderPresenter =
        CurrentOrderPresenterFactory.create(
            MembersInjectors.noOp(), currentOrderModuleProvider, restApiProvider, currentOrderInteractor);
    this.membersInjector = CurrentOrderFragmentMembersInjector.create(currentOrderPresenter);
  }

  /**
   * Works only on a component from build(), since initialize is what sets the injector this
   * delegates to.
   */
  @Override
  public void inject(CurrentOrderFragment target) {
    membersInjector.injectMembers(target);
  }

  private static final class Builder implements CurrentOrderComponent.Builder {
    private AppComponent2 appModule;

    private StorageComponent appComponent;

    private PaymentView currentOrderModule;

    @Override
    public CurrentOrderComponent.Builder appComponent(StorageComponent appComponent) {
      return setAppComponent(appComponent);
    }

    @Override
    public CurrentOrderComponent.Builder appModule(AppComponent2 appModule) {
      return setAppModule(appModule);
    }

    @Override
    public CurrentOrderComponent.Builder currentOrderModule(PaymentView currentOrderModule) {
      return setCurrentOrderModule(currentOrderModule);
    }

    /**
     * Checks the inputs in a fixed order and reports only the first one missing. With nothing set,
     * it throws IllegalStateException naming AppComponent2, although the other two are absent as
     * well.
     */
    @Override
    public CurrentOrderComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      if (currentOrderModule == null) {
        throw new IllegalStateException(PaymentView.class.getCanonicalName() + " must be set");
      }
      return new DaggerCurrentOrderComponent(this);
    }

    /**
     * Each setter throws NullPointerException on null at once, so build() sees null only for a
     * setter never called. The interface methods above delegate here and return this builder for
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

    public Builder setCurrentOrderModule(PaymentView currentOrderModule) {
      this.currentOrderModule = Preconditions.checkNotNull(currentOrderModule);
      return this;
    }
  }

  private static class ApiProvider implements Provider<TrackingFacade> {
    private final AppComponent2 module;

    ApiProvider(AppComponent2 module) {
      this.module = module;
    }

    @Override
    public TrackingFacade get() {
      return apiService();
    }

    /**
     * Calls getTracker() on every get() rather than once, and turns a null result into a
     * NullPointerException carrying the shown message.
     */
    public TrackingFacade apiService() {
      return Preconditions.checkNotNull(module.getTracker(), "Cannot return null from a non-@Nullable component method");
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

    /**
     * Asks the StorageComponent afresh on each call, as the ReserveStorage provider below also
     * does.
     */
    public PaytureStorage paytureStorage() {
      return Preconditions.checkNotNull(component.getPaytureStorage(), "Cannot return null from a non-@Nullable component method");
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
}
