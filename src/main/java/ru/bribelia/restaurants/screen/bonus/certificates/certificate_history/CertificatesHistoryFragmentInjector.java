/*
 * Sets a CertificatesHistoryFragment's presenter field from a provider. The provider is required
 * at construction but checked only by an assert. injectMembers throws NullPointerException for a
 * null fragment before it asks the provider for a presenter.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.certificate_history;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CertificatesHistoryFragmentInjector
    implements MembersInjector<CertificatesHistoryFragment> {
  private final Provider<CertificatesHistoryPresenter> presenterProvider;

  public CertificatesHistoryFragmentInjector(
      Provider<CertificatesHistoryPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CertificatesHistoryFragment> create(
      Provider<CertificatesHistoryPresenter> presenterProvider) {  
    return new CertificatesHistoryFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CertificatesHistoryFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether presenters are shared depends on the provider.
    instance.presenter = presenterProvider.get();
  }
}
