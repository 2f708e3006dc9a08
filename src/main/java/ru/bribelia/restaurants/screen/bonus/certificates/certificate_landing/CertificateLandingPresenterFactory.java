/*
 * Builds a CertificateLandingPresenter from four provider values, taking a fresh value from each
 * provider on every get. It then runs the members injector on the new instance for its field
 * injection.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.certificate_landing;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import ru.bribelia.restaurants.ActivityNavigator;
import ru.bribelia.restaurants.screen.bonus.info.BonusInfoDataSource;
import ru.bribelia.restaurants.storage.user.UserStorage;

public final class CertificateLandingPresenterFactory implements Factory<CertificateLandingPresenter> {
  private final MembersInjector<CertificateLandingPresenter> membersInjector;
  private final Provider<CertificateLandingView> viewProvider;
  /**
   * Despite its name, this provider supplies the BonusInfoDataSource that the presenter uses as
   * its certificates repository.
   */
  private final Provider<BonusInfoDataSource> userInfoProvider;
  private final Provider<ActivityNavigator> routerProvider;
  private final Provider<UserStorage> userStorageProvider;

  public CertificateLandingPresenterFactory(MembersInjector<CertificateLandingPresenter> membersInjector, Provider<CertificateLandingView> viewProvider, Provider<BonusInfoDataSource> userInfoProvider, Provider<ActivityNavigator> routerProvider, Provider<UserStorage> userStorageProvider) {  
    // These asserts only run when assertions are enabled; otherwise a null provider fails only
    // when get is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userInfoProvider != null;
    this.userInfoProvider = userInfoProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
  }

  @Override
  public CertificateLandingPresenter get() {    return MembersInjectors.injectMembers(
        membersInjector,
        new CertificateLandingPresenter(viewProvider.get(), userInfoProvider.get(), routerProvider.get(), userStorageProvider.get()));  }

  /**
   * A static entry point that only wraps the constructor, so the generated component can build the
   * factory.
   */
  public static Factory<CertificateLandingPresenter> create(MembersInjector<CertificateLandingPresenter> membersInjector, Provider<CertificateLandingView> viewProvider, Provider<BonusInfoDataSource> userInfoProvider, Provider<ActivityNavigator> routerProvider, Provider<UserStorage> userStorageProvider) {    return new CertificateLandingPresenterFactory(membersInjector, viewProvider, userInfoProvider, routerProvider, userStorageProvider);
  }
}
