/*
 * Implements CertificateHistoryComponent with Dagger. The private Builder collects three inputs
 * and build() checks them, the constructor runs initialize once, and initialize chains providers
 * from the view, the certificate list and the app component's tracker through Navigator and the
 * presenter factory. The chain ends in a members injector for CertificatesHistoryFragment.
 */
package ru.bribelia.restaurants.di.certificate_history;

import dagger.MembersInjector;
import dagger.internal.InstanceFactory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import java.util.ArrayList;

import javax.inject.Provider;
import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.NavigatorFactory;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.domain.certificates.BaseCertificate;
import ru.bribelia.restaurants.screen.bonus.certificates.certificate_history.CertificatesHistoryFragment;
import ru.bribelia.restaurants.screen.bonus.certificates.certificate_history.CertificatesHistoryFragmentInjector;
import ru.bribelia.restaurants.screen.bonus.certificates.certificate_history.CertificatesHistoryPresenter;
import ru.bribelia.restaurants.screen.bonus.certificates.certificate_history.CertificatesHistoryPresenterFactory;
import ru.bribelia.restaurants.screen.bonus.info.CertificatesView;

public final class DaggerCertificateHistoryComponent implements CertificateHistoryComponent {
  private Provider<CertificatesView> bonusInfoProvider;

  private Provider<TrackingFacade> apiServiceProvider;

  private Provider<Navigator> apiClientProvider;

  private Provider<ArrayList<BaseCertificate>> certificatesProvider;

  private Provider<CertificatesHistoryPresenter> presenterProvider;

  private MembersInjector<CertificatesHistoryFragment> membersInjector;

  private DaggerCertificateHistoryComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static CertificateHistoryComponent.Builder builder() {
    return new Builder();
  }

  // Wires the providers that build the presenter injected into the fragment.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The view and the certificate list are wrapped as fixed instances, so every injection shares
    // the same objects the caller passed to the builder.
    this.bonusInfoProvider = InstanceFactory.create(builder.bonusInfo);

    // The tracker is read from the app component on each get() rather than at build time, so a
    // null from getTracker throws a NullPointerException with the message below when the provider
    // is used, not when build() runs.
    this.apiServiceProvider =
        new Provider<TrackingFacade>() {
          private final AppComponent2 appComponent = builder.appComponent;

          @Override
          public TrackingFacade get() {
            return Preconditions.checkNotNull(appComponent.getTracker(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must come after apiServiceProvider is assigned, or NavigatorFactory would receive null.
    this.apiClientProvider = NavigatorFactory.create(apiServiceProvider);

    this.certificatesProvider = InstanceFactory.create(builder.certificates);

    // The no-op members injector leaves the presenter's fields untouched after the factory
    // constructs it from the view, navigator and list providers.
    this.presenterProvider =
        CertificatesHistoryPresenterFactory.create(
            MembersInjectors.<CertificatesHistoryPresenter>noOp(),
            bonusInfoProvider,
            apiClientProvider,
            certificatesProvider);

    this.membersInjector =
        CertificatesHistoryFragmentInjector.create(presenterProvider);
  }

  @Override
  public void inject(CertificatesHistoryFragment fragment) {
    // Each call hands the fragment to the single injector created in initialize.
    membersInjector.injectMembers(fragment);
  }

  private static final class Builder implements CertificateHistoryComponent.Builder {
    private ArrayList<BaseCertificate> certificates;
    private CertificatesView bonusInfo;
    private AppComponent2 appComponent;

    @Override
    public Builder setCertificates(ArrayList certificates) {
      // Null fails here with a NullPointerException, so a field still null in build() means the
      // setter was never called; a second call replaces the earlier value.
      this.certificates = Preconditions.checkNotNull(certificates);
      return this;
    }

    @Override
    public Builder setBonusInfo(CertificatesView bonusInfo) {
      this.bonusInfo = Preconditions.checkNotNull(bonusInfo);
      return this;
    }

    @Override
    public Builder setAppComponent(AppComponent2 appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public CertificateHistoryComponent build() {
      // Checks stop at the first gap in a fixed order; e.g. with only the app component set, the
      // message names CertificatesView even though the list is also missing.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent2.class.getCanonicalName() + " must be set");
      }      if (bonusInfo == null) {
        throw new IllegalStateException(CertificatesView.class.getCanonicalName() + " must be set");
      }      if (certificates == null) {
        throw new IllegalStateException(ArrayList.class.getCanonicalName() + " must be set");
      }
      return new DaggerCertificateHistoryComponent(this);
    }
  }
}
