/*
 * Sets CertificateDetailFragment.presenter from a provider, which is how the fragment receives its
 * presenter during the component's inject call in onCreate. injectMembers casts its argument, so
 * any other type throws ClassCastException. injectPresenter rejects a null fragment with
 * NullPointerException.
 */
package ru.bribelia.restaurants.screen.bonus.info.certificate_detail;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PresenterMembersInjector 
  implements MembersInjector {
  private final Provider<CertificateDetailPresenter> presenterProvider;

  @Override
  public void injectMembers(Object instance) {
    injectPresenter((CertificateDetailFragment) instance);
  }


  public PresenterMembersInjector(Provider<CertificateDetailPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CertificateDetailFragment> create(
      Provider<CertificateDetailPresenter> presenterProvider) {  
      return new PresenterMembersInjector(presenterProvider);
  }

  public void injectPresenter(CertificateDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection takes a new value from the provider, so injecting twice replaces the
    // presenter.
    instance.presenter = presenterProvider.get();
  }
}
