/*
 * Dagger members injector that sets the presenter field of a BoughtPromoCertificateDetailFragment
 * to a new value from the stored provider each time injectMembers runs. The static create method
 * only wraps the constructor. The constructor checks for a null provider only when Java assertions
 * are enabled.
 */
package ru.bribelia.restaurants.screen.bonus.promo;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BoughtPromoCertificateDetailFragmentInjector implements MembersInjector<BoughtPromoCertificateDetailFragment> {

  private final Provider<BoughtPromoCertificatePresenter> presenterProvider;

  public BoughtPromoCertificateDetailFragmentInjector(Provider<BoughtPromoCertificatePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BoughtPromoCertificateDetailFragment> create(Provider<BoughtPromoCertificatePresenter> presenterProvider) {
    return new BoughtPromoCertificateDetailFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BoughtPromoCertificateDetailFragment instance) {
    // A null target fails with NullPointerException before the provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
