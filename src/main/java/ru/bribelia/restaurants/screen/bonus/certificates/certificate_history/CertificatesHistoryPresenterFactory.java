/*
 * Builds CertificatesHistoryPresenter instances on request. get pulls the view, the navigator and
 * the certificate list from their providers and constructs a presenter with them. It then runs the
 * members injector on the new object before returning it, so each get call makes a new presenter.
 * create is a static shortcut to the constructor.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.certificate_history;

import java.util.ArrayList;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.MembersInjector;
import javax.inject.Provider;
import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.domain.certificates.BaseCertificate;
import ru.bribelia.restaurants.screen.bonus.info.CertificatesView;

public final class CertificatesHistoryPresenterFactory implements Factory<CertificatesHistoryPresenter> {
  private final MembersInjector<CertificatesHistoryPresenter> membersInjector;
  private final Provider<CertificatesView> viewProvider;
  private final Provider<Navigator> routerProvider;
  private final Provider<ArrayList<BaseCertificate>> certificatesProvider;

  public CertificatesHistoryPresenterFactory(
      MembersInjector<CertificatesHistoryPresenter> membersInjector,
      Provider<CertificatesView> viewProvider,
      Provider<Navigator> routerProvider,
      Provider<ArrayList<BaseCertificate>> certificatesProvider) {  
    // The asserts check only when assertions are enabled; otherwise a null provider is stored and
    // fails when get calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert certificatesProvider != null;
    this.certificatesProvider = certificatesProvider;
  }

  @Override
  public CertificatesHistoryPresenter get() {  
    // Members are injected after construction, so the presenter's constructor runs before any
    // injected fields are set.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CertificatesHistoryPresenter(
            viewProvider.get(), routerProvider.get(), certificatesProvider.get()));
  }

  public static Factory<CertificatesHistoryPresenter> create(
      MembersInjector<CertificatesHistoryPresenter> membersInjector,
      Provider<CertificatesView> viewProvider,
      Provider<Navigator> routerProvider,
      Provider<ArrayList<BaseCertificate>> certificatesProvider) {  
    return new CertificatesHistoryPresenterFactory(
        membersInjector, viewProvider, routerProvider, certificatesProvider);
  }
}
