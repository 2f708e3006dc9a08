/*
 * Builds the object graph that injects a BonusInfoFragment. The builder collects an AppComponent2,
 * a StorageComponent and the BonusInfoView, and build() checks all three before the private
 * constructor runs initialize(). initialize() wraps the view in a fixed-instance provider, reads
 * the tracker from the AppComponent2 through ApiClientProvider, and feeds it through the Navigator
 * and ActivityNavigator factories. Four small providers pull storages out of the StorageComponent
 * for the BonusInfoDataSource factory, and the presenter factory combines the view,
 * ActivityNavigator and data source providers. inject() hands the fragment to a members injector
 * built on that presenter provider, and the two components are only queried when a provider's
 * get() runs, not at build().
 */
package ru.bribelia.restaurants.bonusinfo.di;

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
import ru.bribelia.restaurants.screen.bonus.info.BonusInfoDataSource;
import ru.bribelia.restaurants.screen.bonus.info.BonusInfoDataSource_Factory;
import ru.bribelia.restaurants.screen.bonus.info.BonusInfoFragment;
import ru.bribelia.restaurants.screen.bonus.info.BonusInfoFragment_MembersInjector;
import ru.bribelia.restaurants.screen.bonus.info.BonusInfoPresenter;
import ru.bribelia.restaurants.screen.bonus.info.BonusInfoPresenter_Factory;
import ru.bribelia.restaurants.screen.bonus.info.BonusInfoView;
import ru.bribelia.restaurants.storage.bonus.BonusStorage;
import ru.bribelia.restaurants.storage.feature_toggle.FeatureStorage;
import ru.bribelia.restaurants.storage.gift_certificates.GiftCertificateStorage;
import ru.bribelia.restaurants.storage.promo_certificates.PromoCertificatesStorage;
import ru.bribelia.restaurants.utils.AppUtilsFactory;

public final class BonusInfoComponentImpl implements BonusInfoComponent {
  /**
   * Returns the one view given to setBonusInfoModule; the presenter factory receives it as its
   * view source.
   */
  private Provider<BonusInfoView> bonusInfoFragmentInjector;

  private Provider<TrackingFacade> clientProvider;

  /**
   * Navigator provider built on the tracker provider; its only use here is as input to
   * sessionProvider.
   */
  private Provider<Navigator> clientPresenterProvider;

  /**
   * ActivityNavigator provider, passed to the presenter factory.
   */
  private Provider<ActivityNavigator> sessionProvider;

  private Provider<BonusStorage> bonusStorageProvider;

  private Provider<GiftCertificateStorage> giftCertificateStorageProvider;

  private Provider<PromoCertificatesStorage> promoCertificatesStorageProvider;

  private Provider<FeatureStorage> featureStorageProvider;

  private Provider<BonusInfoDataSource> infoDependencyProvider;

  private Provider<BonusInfoPresenter> presenterProvider;

  private MembersInjector<BonusInfoFragment> fragmentInjector;

  /**
   * Reached only from BuilderImpl.build(), after every required value has been checked, so
   * initialize() reads the builder fields without null tests; the assert runs only when assertions
   * are enabled.
   */
  private BonusInfoComponentImpl(BuilderImpl builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a new, empty builder on each call; the setters may be called in any order, but build()
   * fails until all three values are set.
   */
  public static BonusInfoComponent.Builder builder() {
    return new BuilderImpl();
  }

  /**
   * Each assignment reads providers set by earlier lines, so the order matters: moving the
   * NavigatorFactory line above ApiClientProvider, for example, would pass a still-null field into
   * the factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final BuilderImpl builder) {

    // InstanceFactory.create rejects a null instance, but build() has already made sure the view
    // is set.
    this.bonusInfoFragmentInjector = InstanceFactory.create(builder.bonusInfoModule);

    // builder.sessionModule holds the AppComponent2, which supplies the tracker.
    this.clientProvider = new ApiClientProvider(builder.sessionModule);

    this.clientPresenterProvider = NavigatorFactory.create(clientProvider);

    this.sessionProvider =
        ActivityNavigatorFactory.create(clientPresenterProvider, AppUtilsFactory.create());

    // The four storage providers share the same StorageComponent and each reads one storage from
    // it per get().
    this.bonusStorageProvider = new BonusStorageProvider(builder.appModule);

    this.giftCertificateStorageProvider = new GiftCertificateStorageProvider(builder.appModule);

    this.promoCertificatesStorageProvider = new PromoCertificatesStorageProvider(builder.appModule);

    this.featureStorageProvider = new FeatureStorageProvider(builder.appModule);

    // The data source gets the four storage providers rather than the storages themselves, so
    // nothing is read from the StorageComponent at this point.
    this.infoDependencyProvider =
        BonusInfoDataSource_Factory.create(
            bonusStorageProvider,
            giftCertificateStorageProvider,
            promoCertificatesStorageProvider,
            featureStorageProvider);

    // MembersInjectors.noOp() means no field injection is done on the presenter; its inputs from
    // this component are the view, ActivityNavigator and data source providers.
    this.presenterProvider =
        BonusInfoPresenter_Factory.create(
            MembersInjectors.noOp(),
            bonusInfoFragmentInjector,
            sessionProvider,
            infoDependencyProvider);

    this.fragmentInjector = BonusInfoFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(BonusInfoFragment fragment) {
    // Can be called for any number of fragments; the same provider chain built in initialize()
    // serves each call.
    fragmentInjector.injectMembers(fragment);
  }

  private static final class BuilderImpl implements BonusInfoComponent.Builder {
    private BonusInfoView bonusInfoModule;

    private StorageComponent appModule;

    private AppComponent2 sessionModule;

    /**
     * Stores the AppComponent2 in sessionModule through assignAppModule. The setter name and the
     * field name cross over here.
     */
    @Override
    public BonusInfoComponent.Builder setSessionModule(AppComponent2 appComponent) {
      return assignAppModule(appComponent);
    }

    @Override
    public BonusInfoComponent.Builder setAppModule(StorageComponent appComponent) {
      return assignSessionModule(appComponent);
    }

    @Override
    public BonusInfoComponent.Builder setBonusInfoModule(BonusInfoView translationFragment) {
      return assignBonusInfoModule(translationFragment);
    }

    /**
     * sessionModule is the AppComponent2 and appModule is the StorageComponent, matching the
     * messages. The first missing value in this order is reported.
     */
    @Override
    public BonusInfoComponent build() {
      if (sessionModule == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }
      if (appModule == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }
      if (bonusInfoModule == null) {
        throw new IllegalStateException(
            BonusInfoView.class.getCanonicalName() + " must be set");
      }
      return new BonusInfoComponentImpl(this);
    }

    /**
     * checkNotNull throws NullPointerException at set time, so a null never gets as far as
     * build()'s checks; the same holds for the two assign methods below.
     */
    public BuilderImpl assignAppModule(AppComponent2 appComponent) {
      this.sessionModule = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public BuilderImpl assignBonusInfoModule(BonusInfoView translationFragment) {
      this.bonusInfoModule = Preconditions.checkNotNull(translationFragment);
      return this;
    }

    public BuilderImpl assignSessionModule(StorageComponent appComponent) {
      this.appModule = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Supplies the tracker from the AppComponent2 on each get(). A null tracker becomes a
   * NullPointerException.
   */
  private static class ApiClientProvider implements Provider<TrackingFacade> {
    private final AppComponent2 appModule;

    ApiClientProvider(AppComponent2 appComponent) {
      this.appModule = appComponent;
    }

    /**
     * Nothing is cached: the AppComponent2 is asked again on every call, so a null tracker fails
     * at that call, not at build().
     */
    @Override
    public TrackingFacade get() {
      return Preconditions.checkNotNull(
          appModule.getTracker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same pattern as ApiClientProvider, but for the bonus storage; the three storage providers
   * below differ only in which StorageComponent getter they call.
   */
  private static class BonusStorageProvider implements Provider<BonusStorage> {
    private final StorageComponent module;

    BonusStorageProvider(StorageComponent storageComponent) {
      this.module = storageComponent;
    }

    @Override
    public BonusStorage get() {
      return Preconditions.checkNotNull(
          module.getBonusStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GiftCertificateStorageProvider implements Provider<GiftCertificateStorage> {
    private final StorageComponent module;

    GiftCertificateStorageProvider(StorageComponent storageComponent) {
      this.module = storageComponent;
    }

    @Override
    public GiftCertificateStorage get() {
      return Preconditions.checkNotNull(
          module.getGiftCertificateStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class PromoCertificatesStorageProvider
      implements Provider<PromoCertificatesStorage> {
    private final StorageComponent module;

    PromoCertificatesStorageProvider(StorageComponent storageComponent) {
      this.module = storageComponent;
    }

    @Override
    public PromoCertificatesStorage get() {
      return Preconditions.checkNotNull(
          module.getPromoCertificatesStorage(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class FeatureStorageProvider implements Provider<FeatureStorage> {
    private final StorageComponent module;

    FeatureStorageProvider(StorageComponent storageComponent) {
      this.module = storageComponent;
    }

    @Override
    public FeatureStorage get() {
      return Preconditions.checkNotNull(
          module.getFeatureStorage(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
