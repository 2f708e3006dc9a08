/*
 * Implements CertificateLandingComponent with Dagger for the certificate landing fragment. The
 * builder takes the app component, the storage component and the landing view. initialize turns
 * the storage component's five getters into lazy providers and combines four of them into a
 * BonusInfoDataSource provider. It layers the tracker, Navigator and ActivityNavigator on top,
 * then hands these with the view and user storage to the presenter factory. Providers are assigned
 * in dependency order, and inject needs a built component.
 */
package ru.bribelia.restaurants.di.certificate_landing;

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
import ru.bribelia.restaurants.screen.bonus.certificates.certificate_landing.CertificateLandingFragment;
import ru.bribelia.restaurants.screen.bonus.certificates.certificate_landing.CertificateLandingFragmentMembersInjector;
import ru.bribelia.restaurants.screen.bonus.certificates.certificate_landing.CertificateLandingPresenter;
import ru.bribelia.restaurants.screen.bonus.certificates.certificate_landing.CertificateLandingPresenterFactory;
import ru.bribelia.restaurants.screen.bonus.certificates.certificate_landing.CertificateLandingView;
import ru.bribelia.restaurants.screen.bonus.info.BonusInfoDataSource;
import ru.bribelia.restaurants.screen.bonus.info.BonusInfoDataSource_Factory;
import ru.bribelia.restaurants.storage.bonus.BonusStorage;
import ru.bribelia.restaurants.storage.feature_toggle.FeatureStorage;
import ru.bribelia.restaurants.storage.gift_certificates.GiftCertificateStorage;
import ru.bribelia.restaurants.storage.promo_certificates.PromoCertificatesStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;
import ru.bribelia.restaurants.utils.AppUtilsFactory;

public final class DaggerCertificateLandingComponent implements CertificateLandingComponent {
  private Provider<CertificateLandingView> moduleProvider;

  private Provider<BonusStorage> bonusStorageProvider;

  private Provider<GiftCertificateStorage> giftCertificateStorageProvider;

  private Provider<PromoCertificatesStorage> promoCertificatesStorageProvider;

  private Provider<FeatureStorage> featureStorageProvider;

  private Provider<BonusInfoDataSource> bonusInfoProvider;

  private Provider<TrackingFacade> apiServiceProvider;

  private Provider<Navigator> apiClientProvider;

  private Provider<ActivityNavigator> repositoryProvider;

  private Provider<UserStorage> userStorageProvider;

  private Provider<CertificateLandingPresenter> presenterProvider;

  private MembersInjector<CertificateLandingFragment> membersInjector;

  private DaggerCertificateLandingComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static CertificateLandingComponent.Builder builder() {
    return new Builder();
  }

  // Wires the storages and navigation providers that build the presenter injected into the fragment.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The view is wrapped as a fixed instance, so every presenter this component creates gets the
    // same object passed to setModule.
    this.moduleProvider = InstanceFactory.create(builder.module);

    // Each storage provider captures the StorageComponent reference from the builder and calls its
    // getter on every get(), so storages are not resolved at build time; a null getter result
    // throws a NullPointerException with the message below when the provider is used.
    this.bonusStorageProvider =
        new Provider<BonusStorage>() {
          private final StorageComponent storageComponent = builder.storageComponent;

          @Override
          public BonusStorage get() {
            return Preconditions.checkNotNull(storageComponent.getBonusStorage(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.giftCertificateStorageProvider =
        new Provider<GiftCertificateStorage>() {
          private final StorageComponent storageComponent = builder.storageComponent;

          @Override
          public GiftCertificateStorage get() {
            return Preconditions.checkNotNull(storageComponent.getGiftCertificateStorage(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.promoCertificatesStorageProvider =
        new Provider<PromoCertificatesStorage>() {
          private final StorageComponent storageComponent = builder.storageComponent;

          @Override
          public PromoCertificatesStorage get() {
            return Preconditions.checkNotNull(storageComponent.getPromoCertificatesStorage(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.featureStorageProvider =
        new Provider<FeatureStorage>() {
          private final StorageComponent storageComponent = builder.storageComponent;

          @Override
          public FeatureStorage get() {
            return Preconditions.checkNotNull(storageComponent.getFeatureStorage(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // All four storage providers must already be assigned here, since the factory receives
    // whatever the fields hold at this moment.
    this.bonusInfoProvider = BonusInfoDataSource_Factory.create(
        bonusStorageProvider,
        giftCertificateStorageProvider,
        promoCertificatesStorageProvider,
        featureStorageProvider);

    // Like the storage providers, the tracker is fetched from AppComponent2 on each get().
    this.apiServiceProvider =
        new Provider<TrackingFacade>() {
          private final AppComponent2 appComponent = builder.appComponent;

          @Override
          public TrackingFacade get() {
            return Preconditions.checkNotNull(appComponent.getTracker(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Chain order matters: the tracker feeds Navigator, which feeds ActivityNavigator on the next
    // step.
    this.apiClientProvider = NavigatorFactory.create(apiServiceProvider);

    // AppUtilsFactory.create() takes no arguments, so this dependency needs nothing from the
    // component's inputs.
    this.repositoryProvider =
        ActivityNavigatorFactory.create(apiClientProvider, AppUtilsFactory.create());

    // User storage is assigned after navigation but still before the presenter factory, which is
    // its only consumer in this component.
    this.userStorageProvider =
        new Provider<UserStorage>() {
          private final StorageComponent storageComponent = builder.storageComponent;

          @Override
          public UserStorage get() {
            return Preconditions.checkNotNull(storageComponent.getUserStorage(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The no-op members injector leaves the presenter's fields untouched after construction; the
    // view, data source, activity navigator and user storage providers are its inputs.
    this.presenterProvider =
        CertificateLandingPresenterFactory.create(
            MembersInjectors.<CertificateLandingPresenter>noOp(),
            moduleProvider,
            bonusInfoProvider,
            repositoryProvider,
            userStorageProvider);

    // The fragment injector holds only the presenter provider; every other provider here is
    // reached through it.
    this.membersInjector =
        CertificateLandingFragmentMembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(CertificateLandingFragment fragment) {
    // Failures from the captured components' getters can surface during this call rather than in
    // build(), since the providers call them lazily.
    membersInjector.injectMembers(fragment);
  }

  private static final class Builder implements CertificateLandingComponent.Builder {
    private StorageComponent storageComponent;
    private CertificateLandingView module;
    private AppComponent2 appComponent;

    @Override
    public Builder setStorageComponent(StorageComponent storageComponent) {
      // Rejects null immediately, so build() only ever sees null for a setter that was never
      // called.
      this.storageComponent = Preconditions.checkNotNull(storageComponent);
      return this;
    }

    @Override
    public Builder setModule(CertificateLandingView module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder setAppComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public CertificateLandingComponent build() {
      // Checks stop at the first missing input in the order app component, storage component,
      // view; e.g. a builder with only setModule called reports AppComponent2, not
      // StorageComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }      if (storageComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }      if (module == null) {
        throw new IllegalStateException(CertificateLandingView.class.getCanonicalName() + " must be set");
      }
      return new DaggerCertificateLandingComponent(this);
    }
  }
}
