/*
 * Creates a new CertificateDetailPresenter on each get call. It takes the five constructor
 * arguments from their providers at that moment, then runs membersInjector on the new instance.
 * The component obtains it through create, with providers for the view, the two navigators, search
 * storage and the certificate.
 */
package ru.bribelia.restaurants.screen.bonus.info.certificate_detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import ru.bribelia.restaurants.ActivityNavigator;
import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.storage.search.SearchStorage;

public final class CertificateDetailPresenter_Factory implements Factory {
  private final MembersInjector<CertificateDetailPresenter> membersInjector;
  private final Provider<CertificateDetailView> viewProvider;
  private final Provider<ActivityNavigator> navigatorProvider;
  private final Provider<SearchStorage> searchStorageProvider;
  private final Provider<Navigator> searchRouterProvider;
  private final Provider<PlainCertificate> certificateProvider;

  public CertificateDetailPresenter_Factory(MembersInjector<CertificateDetailPresenter> membersInjector,
      Provider<CertificateDetailView> viewProvider,
      Provider<ActivityNavigator> navigatorProvider,
      Provider<SearchStorage> searchStorageProvider,
      Provider<Navigator> searchRouterProvider,
      Provider<PlainCertificate> certificateProvider) {  
    // These checks only run when assertions are enabled; otherwise a null provider fails only at
    // the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert searchStorageProvider != null;
    this.searchStorageProvider = searchStorageProvider;
    assert searchRouterProvider != null;
    this.searchRouterProvider = searchRouterProvider;
    assert certificateProvider != null;
    this.certificateProvider = certificateProvider;
  }

  /**
   * The raw Factory interface returns Object, so get just delegates to the typed getPresenter.
   */
  @Override
  public Object get() {  
    return getPresenter();
  }

  /**
   * Each call builds a fresh presenter and calls every provider again; this class caches nothing.
   */
  public CertificateDetailPresenter getPresenter() {
    return MembersInjectors.injectMembers(membersInjector, new CertificateDetailPresenter(viewProvider.get(), navigatorProvider.get(), searchStorageProvider.get(), searchRouterProvider.get(), certificateProvider.get()));
  }

  public static Factory<CertificateDetailPresenter> create(MembersInjector<CertificateDetailPresenter> membersInjector, Provider<CertificateDetailView> viewProvider, Provider<ActivityNavigator> navigatorProvider, Provider<SearchStorage> searchStorageProvider, Provider<Navigator> searchRouterProvider, Provider<PlainCertificate> certificateProvider) {  
    return new CertificateDetailPresenter_Factory(membersInjector, viewProvider, navigatorProvider, searchStorageProvider, searchRouterProvider, certificateProvider);
  }
}
