/*
 * Implements PromoCertificateComponent by turning the AppComponent2, BoughtPromoCertificateView
 * and PromoCertificate held in its builder into a provider chain that ends in the fragment's
 * members injector. The chain runs from the tracker to Navigator to ActivityNavigator, which joins
 * the view and certificate providers to form the presenter provider. Unlike the certificate detail
 * component, it takes no StorageComponent. build demands all three builder values, so inject is
 * reachable only on a fully built component.
 */
package ru.bribelia.restaurants.di.promocertificate;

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
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCertificate;
import ru.bribelia.restaurants.screen.bonus.promo.BoughtPromoCertificateDetailFragment;
import ru.bribelia.restaurants.screen.bonus.promo.BoughtPromoCertificateDetailFragmentInjector;
import ru.bribelia.restaurants.screen.bonus.promo.BoughtPromoCertificatePresenterFactory;
import ru.bribelia.restaurants.screen.bonus.promo.BoughtPromoCertificateView;
import ru.bribelia.restaurants.utils.AppUtilsFactory;

public final class DaggerPromoCertificateComponent implements PromoCertificateComponent {
  private Provider<BoughtPromoCertificateView> detailModuleProvider;

  private Provider<PromoCertificate> promoCertificateProvider;

  private Provider<TrackingFacade> restApiProvider;

  private Provider<Navigator> apiServiceProvider;

  private Provider<ActivityNavigator> repositoryProvider;

  /**
   * Declared as a raw Provider, so its uses are unchecked; the annotation on initialize silences
   * those warnings.
   */
  private Provider presenterProvider;

  private MembersInjector<BoughtPromoCertificateDetailFragment> membersInjector;

  private DaggerPromoCertificateComponent(DaggerPromoCertificateComponentBuilder builder) {  
    // Runs only when assertions are enabled; build is the sole caller of this private constructor.
    assert builder != null;
    initialize(builder);
  }

  public static PromoCertificateComponentBuilder builder() {
    return new DaggerPromoCertificateComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final DaggerPromoCertificateComponentBuilder builder) {
    // Both wrap builder values, so every get returns the exact view and certificate instances that
    // were set.
    this.detailModuleProvider = InstanceFactory.create(builder.detailModule);
    this.promoCertificateProvider = InstanceFactory.create(builder.promoCertificate);
    this.restApiProvider = new Provider<TrackingFacade>() {
      // Copies the builder's AppComponent2 reference when initialize runs.
      private final AppComponent2 apiComponent = builder.apiComponent;

      @Override
      public TrackingFacade get() {
        // A get where getTracker returns null throws a NullPointerException with this message.
        return Preconditions.checkNotNull(
            apiComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // Each factory takes the provider above it as it stands now, so these two lines must stay in
    // this order after restApiProvider.
    this.apiServiceProvider = NavigatorFactory.create(restApiProvider);
    this.repositoryProvider = ActivityNavigatorFactory.create(apiServiceProvider, AppUtilsFactory.create());
    // The presenter gets a no-op members injector plus the view, promo certificate and
    // ActivityNavigator providers; Navigator reaches it only through ActivityNavigator.
    this.presenterProvider = BoughtPromoCertificatePresenterFactory.create(MembersInjectors.noOp(),
        detailModuleProvider,
        promoCertificateProvider,
        repositoryProvider);
    // The fragment injector holds the presenter provider and is used only by inject.
    this.membersInjector = BoughtPromoCertificateDetailFragmentInjector.create(presenterProvider);
  }

  @Override
  public void inject(BoughtPromoCertificateDetailFragment fragment) {
    membersInjector.injectMembers(fragment);
  }

  private static final class DaggerPromoCertificateComponentBuilder implements PromoCertificateComponentBuilder {
    private AppComponent2 apiComponent;

    private BoughtPromoCertificateView detailModule;

    private PromoCertificate promoCertificate;

    @Override
    public PromoCertificateComponent build() {
      // Checks stop at the first gap: with the view and promoCertificate both unset, the exception
      // names BoughtPromoCertificateView alone.
      if (apiComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (detailModule == null) {
        throw new IllegalStateException(BoughtPromoCertificateView.class.getCanonicalName() + " must be set");
      }
      if (promoCertificate == null) {
        throw new IllegalStateException(PromoCertificate.class.getCanonicalName() + " must be set");
      }
      return new DaggerPromoCertificateComponent(this);
    }

    @Override
    public PromoCertificateComponentBuilder apiComponent(AppComponent2 apiComponent) {
      return setApiComponent(apiComponent);
    }

    @Override
    public PromoCertificateComponentBuilder detailModule(BoughtPromoCertificateView detailModule) {
      return setDetailModule(detailModule);
    }

    @Override
    public PromoCertificateComponentBuilder promoCertificate(PromoCertificate promoCertificate) {
      return setPromoCertificate(promoCertificate);
    }



    public DaggerPromoCertificateComponentBuilder setApiComponent(AppComponent2 apiComponent) {
      // Null fails at once with a NullPointerException; a repeated call replaces the earlier
      // value.
      this.apiComponent = Preconditions.checkNotNull(apiComponent);
      return this;
    }

    public DaggerPromoCertificateComponentBuilder setDetailModule(BoughtPromoCertificateView detailModule) {
      this.detailModule = Preconditions.checkNotNull(detailModule);
      return this;
    }

    public DaggerPromoCertificateComponentBuilder setPromoCertificate(PromoCertificate promoCertificate) {
      this.promoCertificate = Preconditions.checkNotNull(promoCertificate);
      return this;
    }
  }
}
