/*
 * Wires a SuccessfulPurchaseFragment to its presenter using only an AppComponent2 and the screen's
 * view. build() checks both, then initialize() turns the AppComponent2 into a tracker provider and
 * passes it through the navigator factories. The presenter factory gets the view and
 * ActivityNavigator providers, and inject() hands each fragment to a members injector built on the
 * presenter provider. The tracker is read from the AppComponent2 only when a provider's get()
 * runs, not at build().
 */
package ru.bribelia.restaurants.successfulpurchase.di;

import dagger.MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.bribelia.restaurants.ActivityNavigator;
import ru.bribelia.restaurants.ActivityNavigatorFactory;
import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.NavigatorFactory;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.screen.bonus.certificates.successful_purchase_congrats.SuccessfulPurchaseFragment;
import ru.bribelia.restaurants.screen.bonus.certificates.successful_purchase_congrats.SuccessfulPurchaseFragmentInjector;
import ru.bribelia.restaurants.screen.bonus.certificates.successful_purchase_congrats.SuccessfulPurchasePresenter;
import ru.bribelia.restaurants.screen.bonus.certificates.successful_purchase_congrats.SuccessfulPurchasePresenterFactory;
import ru.bribelia.restaurants.screen.bonus.certificates.successful_purchase_congrats.SuccessfulPurchaseView;
import ru.bribelia.restaurants.utils.AppUtilsFactory;

/**
 * Chain: tracker from AppComponent2, then Navigator, then ActivityNavigator, then presenter, then
 * fragment injector.
 */
public final class SuccessfulPurchaseComponentImpl implements SuccessfulPurchaseComponent {
  /**
   * Returns the view given to setSuccessfulPurchaseModule on every get().
   */
  private Provider<SuccessfulPurchaseView> moduleProvider;

  private Provider<TrackingFacade> clientProvider;

  private Provider<Navigator> sessionProvider;

  private Provider<ActivityNavigator> presenterDependencyProvider;

  private Provider<SuccessfulPurchasePresenter> presenterProvider;

  private MembersInjector<SuccessfulPurchaseFragment> fragmentInjector;

  /**
   * Reached only from BuilderImpl.build(), after both values have been checked; the assert runs
   * only when assertions are enabled.
   */
  private SuccessfulPurchaseComponentImpl(BuilderImpl builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a new, empty builder on each call.
   */
  public static SuccessfulPurchaseComponent.Builder builder() {
    return new BuilderImpl();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final BuilderImpl builder) {

    this.moduleProvider = InstanceFactory.create(builder.successfulPurchaseModule);

    this.clientProvider = new ApiClientProvider(builder.appModule);

    this.sessionProvider = NavigatorFactory.create(clientProvider);

    // The ActivityNavigator also takes AppUtilsFactory.create(), not a value from the builder.
    this.presenterDependencyProvider =
        ActivityNavigatorFactory.create(sessionProvider, AppUtilsFactory.create());

    // noOp() means no field injection on the presenter; its inputs from this component are the
    // view and ActivityNavigator providers.
    this.presenterProvider =
        SuccessfulPurchasePresenterFactory.create(
            MembersInjectors.noOp(), moduleProvider, presenterDependencyProvider);

    this.fragmentInjector = SuccessfulPurchaseFragmentInjector.create(presenterProvider);
  }

  @Override
  public void inject(SuccessfulPurchaseFragment successfulPurchaseFragment) {
    // Can be called for several fragments; each call reuses the provider chain built in
    // initialize().
    fragmentInjector.injectMembers(successfulPurchaseFragment);
  }

  private static final class BuilderImpl implements SuccessfulPurchaseComponent.Builder {
    private SuccessfulPurchaseView successfulPurchaseModule;

    private AppComponent2 appModule;

    @Override
    public SuccessfulPurchaseComponent.Builder setAppModule(AppComponent2 appComponent) {
      return assignAppModule(appComponent);
    }

    @Override
    public SuccessfulPurchaseComponent.Builder setSuccessfulPurchaseModule(
        SuccessfulPurchaseView successfulPurchaseComponent) {
      return assignSuccessfulPurchaseModule(successfulPurchaseComponent);
    }

    @Override
    public SuccessfulPurchaseComponent build() {
      // The AppComponent2 is checked first, so when both values are missing only its message is
      // reported.
      if (appModule == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (successfulPurchaseModule == null) {
        throw new IllegalStateException(
            SuccessfulPurchaseView.class.getCanonicalName() + " must be set");
      }
      return new SuccessfulPurchaseComponentImpl(this);
    }

    /**
     * checkNotNull throws NullPointerException at set time, so build() only sees values that were
     * never set, not nulls.
     */
    public BuilderImpl assignAppModule(AppComponent2 appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public BuilderImpl assignSuccessfulPurchaseModule(
        SuccessfulPurchaseView successfulPurchaseModule) {
      this.successfulPurchaseModule = Preconditions.checkNotNull(successfulPurchaseModule);
      return this;
    }
  }

  /**
   * Supplies the TrackingFacade from the AppComponent2 on each get(). A null tracker becomes a
   * NullPointerException.
   */
  private static class ApiClientProvider implements Provider<TrackingFacade> {
    private final AppComponent2 appModule;

    ApiClientProvider(AppComponent2 appComponent) {
      this.appModule = appComponent;
    }

    @Override
    public TrackingFacade get() {
      // Nothing is cached: getTracker() is called again on every get(), so a null result fails at
      // that call rather than at build().
      return Preconditions.checkNotNull(
          appModule.getTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
