/*
 * Gives a fragment its landing presenter by taking a new value from the provider on each
 * injectMembers call.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.certificate_landing;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CertificateLandingFragmentMembersInjector implements MembersInjector<CertificateLandingFragment> {
  private final Provider<CertificateLandingPresenter> presenterProvider;

  public CertificateLandingFragmentMembersInjector(Provider<CertificateLandingPresenter> presenterProvider) {  
    // The assert is checked only when assertions are enabled, so a null provider can get through
    // and fail later at get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CertificateLandingFragment> create(Provider<CertificateLandingPresenter> presenterProvider) {    return new CertificateLandingFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CertificateLandingFragment instance) {    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();  }
}
