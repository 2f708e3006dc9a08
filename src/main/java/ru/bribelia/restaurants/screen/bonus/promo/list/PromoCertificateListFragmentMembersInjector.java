/*
 * Sets the presenter field of a PromoCertificateListFragment from the injected provider, so the
 * fragment receives its presenter after it has been constructed.
 */
package ru.bribelia.restaurants.screen.bonus.promo.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromoCertificateListFragmentMembersInjector
    implements MembersInjector<PromoCertificateListFragment> {
  private final Provider<PromoCertificateListPresenter> presenterProvider;

  public PromoCertificateListFragmentMembersInjector(
      Provider<PromoCertificateListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PromoCertificateListFragment> create(
      Provider<PromoCertificateListPresenter> presenterProvider) {
    return new PromoCertificateListFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PromoCertificateListFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once per injection; whether it returns the same presenter each time
    // depends on the provider's scope.
    instance.presenter = presenterProvider.get();
  }
}
