/*
 * Implements CertificateDetailComponent by wiring providers from the four values held in its
 * builder. The builder's setters reject null, and build refuses to construct the component while
 * any value is unset. The constructor hands the builder to initialize, which assigns each provider
 * only after the providers it takes. The last link is a members injector holding the presenter
 * provider, and inject passes each fragment to it, so no fragment can be injected before build has
 * succeeded.
 */
package ru.bribelia.restaurants.di.certificatedetail;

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
import ru.bribelia.restaurants.di.StorageComponent;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.screen.bonus.info.certificate_detail.CertificateDetailFragment;
import ru.bribelia.restaurants.screen.bonus.info.certificate_detail.CertificateDetailPresenter_Factory;
import ru.bribelia.restaurants.screen.bonus.info.certificate_detail.CertificateDetailView;
import ru.bribelia.restaurants.screen.bonus.info.certificate_detail.PresenterMembersInjector;
import ru.bribelia.restaurants.storage.search.SearchStorage;
import ru.bribelia.restaurants.utils.AppUtilsFactory;

public final class DaggerCertificateDetailComponent implements CertificateDetailComponent {
  private Provider<CertificateDetailView> detailModuleProvider;

  private Provider<TrackingFacade> apiProvider;

  private Provider<Navigator> apiServiceProvider;

  private Provider<ActivityNavigator> repositoryProvider;

  private Provider<SearchStorage> searchStorageProvider;

  private Provider<PlainCertificate> certificateProvider;

  /**
   * Declared as a raw Provider, so passing it on is unchecked; the annotation on initialize
   * silences those warnings.
   */
  private Provider presenterProvider;

  private MembersInjector<CertificateDetailFragment> membersInjector;

  private DaggerCertificateDetailComponent(DaggerCertificateDetailComponentBuilder builder) {  
    // Runs only when the JVM has assertions enabled; build is the sole caller of this private
    // constructor and passes itself.
    assert builder != null;
    initialize(builder);
  }

  public static CertificateDetailComponentBuilder builder() {
    return new DaggerCertificateDetailComponentBuilder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final DaggerCertificateDetailComponentBuilder builder) {
    // Wraps the view set on the builder, so every get returns that same instance.
    this.detailModuleProvider = InstanceFactory.create(builder.detailModule);
    this.apiProvider = new Provider<TrackingFacade>() {
      // Copies the builder's reference when initialize creates this provider, so later changes to
      // the builder do not reach it.
      private final AppComponent2 apiComponent = builder.apiComponent;

      @Override
      public TrackingFacade get() {
        // A get where getTracker returns null throws a NullPointerException with this message
        // instead of passing null further down the chain.
        return Preconditions.checkNotNull(
            apiComponent.getTracker(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    // The Navigator provider takes apiProvider as it stands at this moment, so apiProvider must be
    // assigned above.
    this.apiServiceProvider = NavigatorFactory.create(apiProvider);
    // ActivityNavigator is built from the Navigator provider just assigned plus an AppUtils
    // provider; if the two lines were swapped, the factory would get a null field.
    this.repositoryProvider = ActivityNavigatorFactory.create(apiServiceProvider, AppUtilsFactory.create());
    this.searchStorageProvider = new Provider<SearchStorage>() {
      private final StorageComponent storageComponent = builder.storageComponent;

      @Override
      public SearchStorage get() {
        return Preconditions.checkNotNull(
            storageComponent.getSearchStorage(),
            "Cannot return null from a non-@Nullable component method");
      }
    };
    this.certificateProvider = InstanceFactory.create(builder.certificate);
    // The presenter gets a no-op members injector, so nothing is injected into it after
    // construction, plus the view, ActivityNavigator, SearchStorage, Navigator and certificate
    // providers; this argument order must match the factory's create parameters.
    this.presenterProvider =
        CertificateDetailPresenter_Factory.create(
            MembersInjectors.noOp(),
            detailModuleProvider,
            repositoryProvider,
            searchStorageProvider,
            apiServiceProvider,
            certificateProvider);
    // The fragment injector holds the presenter provider, so the presenter chain is reached only
    // through inject.
    this.membersInjector = PresenterMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(CertificateDetailFragment fragment) {
    membersInjector.injectMembers(fragment);
  }

  private static final class DaggerCertificateDetailComponentBuilder implements CertificateDetailComponentBuilder {
    private AppComponent2 apiComponent;

    private StorageComponent storageComponent;

    private CertificateDetailView detailModule;

    private PlainCertificate certificate;

    @Override
    public CertificateDetailComponent build() {
      // Checks stop at the first gap: with both apiComponent and certificate unset, the exception
      // names AppComponent2 and says nothing of the certificate.
      if (apiComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (storageComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      if (detailModule == null) {
        throw new IllegalStateException(CertificateDetailView.class.getCanonicalName() + " must be set");
      }
      if (certificate == null) {
        throw new IllegalStateException(PlainCertificate.class.getCanonicalName() + " must be set");
      }
      // All four values are non-null here, since the setters reject null and the checks above
      // reject unset values.
      return new DaggerCertificateDetailComponent(this);
    }

    @Override
    public CertificateDetailComponentBuilder certificate(PlainCertificate certificate) {
      return setCertificate(certificate);
    }

    @Override
    public CertificateDetailComponentBuilder apiComponent(AppComponent2 apiComponent) {
      return setApiComponent(apiComponent);
    }

    @Override
    public CertificateDetailComponentBuilder storageComponent(StorageComponent storageComponent) {
      return setStorageComponent(storageComponent);
    }

    @Override
    public CertificateDetailComponentBuilder detailModule(CertificateDetailView view) {
      return setDetailModule(view);
    }

    public DaggerCertificateDetailComponentBuilder setApiComponent(AppComponent2 apiComponent) {
      // Null fails at once with a NullPointerException; calling a setter again replaces the
      // earlier value.
      this.apiComponent = Preconditions.checkNotNull(apiComponent);
      return this;
    }

    public DaggerCertificateDetailComponentBuilder setDetailModule(CertificateDetailView detailModule) {
      this.detailModule = Preconditions.checkNotNull(detailModule);
      return this;
    }

    public DaggerCertificateDetailComponentBuilder setCertificate(PlainCertificate certificate) {
      this.certificate = Preconditions.checkNotNull(certificate);
      return this;
    }

    public DaggerCertificateDetailComponentBuilder setStorageComponent(StorageComponent storageComponent) {
      this.storageComponent = Preconditions.checkNotNull(storageComponent);
      return this;
    }
  }
}
