/*
 * Implements ChooseCertificateComponent with Dagger for the certificate choosing fragment.
 * initialize wraps the supplied view as a fixed instance and turns two storage getters from
 * StorageComponent and the tracker getter from AppComponent2 into lazy providers. It builds
 * Navigator and then ActivityNavigator from the tracker, and passes view, gift certificate
 * storage, user storage and activity navigator to the presenter factory. The fragment's members
 * injector holds only that presenter provider.
 */
package ru.bribelia.restaurants.di.choosing_certificate;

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
import ru.bribelia.restaurants.screen.bonus.certificates.choosing_certificate.ChooseCertificateFragment;
import ru.bribelia.restaurants.screen.bonus.certificates.choosing_certificate.ChooseCertificateFragment_MembersInjector;
import ru.bribelia.restaurants.screen.bonus.certificates.choosing_certificate.ChooseCertificatePresenter;
import ru.bribelia.restaurants.screen.bonus.certificates.choosing_certificate.ChooseCertificatePresenter_Factory;
import ru.bribelia.restaurants.screen.bonus.certificates.choosing_certificate.ChoosingCertificateView;
import ru.bribelia.restaurants.storage.gift_certificates.GiftCertificateStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;
import ru.bribelia.restaurants.utils.AppUtilsFactory;

public final class DaggerChooseCertificateComponent implements ChooseCertificateComponent {
  private Provider<ChoosingCertificateView> moduleProvider;

  private Provider<GiftCertificateStorage> giftCertificateStorageProvider;

  private Provider<UserStorage> userStorageProvider;

  private Provider<TrackingFacade> apiServiceProvider;

  private Provider<Navigator> apiClientProvider;

  private Provider<ActivityNavigator> repositoryProvider;

  private Provider<ChooseCertificatePresenter> presenterProvider;

  private MembersInjector<ChooseCertificateFragment> membersInjector;

  private DaggerChooseCertificateComponent(Builder builder) {
    // The assert runs only with assertions enabled; build() always passes itself, so it holds.
    assert builder != null;
    initialize(builder);
  }

  public static ChooseCertificateComponent.Builder builder() {
    return new Builder();
  }

  // Wires the storages and navigation providers that build the presenter injected into the fragment.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The object from setModule is shared by every presenter this component creates.
    this.moduleProvider = InstanceFactory.create(builder.module);

    // Storage getters run on each get(), not at build time; a null result throws a
    // NullPointerException carrying the message below.
    this.giftCertificateStorageProvider =
        new Provider<GiftCertificateStorage>() {
          private final StorageComponent storageComponent = builder.storageComponent;

          @Override
          public GiftCertificateStorage get() {
            return Preconditions.checkNotNull(storageComponent.getGiftCertificateStorage(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.userStorageProvider =
        new Provider<UserStorage>() {
          private final StorageComponent storageComponent = builder.storageComponent;

          @Override
          public UserStorage get() {
            return Preconditions.checkNotNull(storageComponent.getUserStorage(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The tracker provider is used only to build the Navigator below.
    this.apiServiceProvider =
        new Provider<TrackingFacade>() {
          private final AppComponent2 appComponent = builder.appComponent;

          @Override
          public TrackingFacade get() {
            return Preconditions.checkNotNull(appComponent.getTracker(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Assigned after apiServiceProvider so the factory receives a non-null provider.
    this.apiClientProvider = NavigatorFactory.create(apiServiceProvider);

    // ActivityNavigator combines the Navigator provider with the one from
    // AppUtilsFactory.create(), which needs no input from this component.
    this.repositoryProvider =
        ActivityNavigatorFactory.create(apiClientProvider, AppUtilsFactory.create());

    // The presenter factory receives the view, gift certificate storage, user storage and activity
    // navigator providers; the no-op members injector adds no field injection to the presenter.
    this.presenterProvider =
        ChooseCertificatePresenter_Factory.create(
            MembersInjectors.<ChooseCertificatePresenter>noOp(),
            moduleProvider,
            giftCertificateStorageProvider,
            userStorageProvider,
            repositoryProvider);

    // Comes last, since it needs presenterProvider already assigned.
    this.membersInjector = ChooseCertificateFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(ChooseCertificateFragment fragment) {
    // Valid only on a component from build(); each call hands the fragment to the single injector
    // created in initialize.
    membersInjector.injectMembers(fragment);
  }

  private static final class Builder implements ChooseCertificateComponent.Builder {
    private StorageComponent storageComponent;
    private ChoosingCertificateView module;
    private AppComponent2 appComponent;

    @Override
    public Builder setStorageComponent(StorageComponent storageComponent) {
      // Null fails here with a NullPointerException; calling a setter again replaces the earlier
      // value.
      this.storageComponent = Preconditions.checkNotNull(storageComponent);
      return this;
    }

    @Override
    public Builder setModule(ChoosingCertificateView module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    @Override
    public Builder setAppComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public ChooseCertificateComponent build() {
      // The first missing input wins in the order app component, storage component, view; e.g.
      // with only setAppComponent called, the exception names StorageComponent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }      if (storageComponent == null) {
        throw new IllegalStateException(StorageComponent.class.getCanonicalName() + " must be set");
      }      if (module == null) {
        throw new IllegalStateException(ChoosingCertificateView.class.getCanonicalName() + " must be set");
      }
      return new DaggerChooseCertificateComponent(this);
    }
  }
}
