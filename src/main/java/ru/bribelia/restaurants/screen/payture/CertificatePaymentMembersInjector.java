/*
 * Fills the presenter field of a CertificatePaymentPaytureFragment from a Provider after the
 * fragment already exists, rather than through its constructor; create is a static shortcut for
 * the constructor.
 */
package ru.bribelia.restaurants.screen.payture;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CertificatePaymentMembersInjector implements MembersInjector<CertificatePaymentPaytureFragment> {

  private final Provider<CertificatePaymentPresenter> presenterProvider;

  public CertificatePaymentMembersInjector(Provider<CertificatePaymentPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CertificatePaymentPaytureFragment> create(
      Provider<CertificatePaymentPresenter> presenterProvider) {
    return new CertificatePaymentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CertificatePaymentPaytureFragment fragment) {
    if (fragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so presenter must stay accessible from this package.
    fragment.presenter = presenterProvider.get();
  }

}
