/*
 * Assigns the fragment's presenter field from a Provider each time injectMembers is called; the
 * provider alone decides whether that is a new or a shared instance.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.successful_purchase_congrats;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuccessfulPurchaseFragmentInjector implements MembersInjector<SuccessfulPurchaseFragment> {
  private final Provider<SuccessfulPurchasePresenter> presenterProvider;

  public SuccessfulPurchaseFragmentInjector(Provider<SuccessfulPurchasePresenter> presenterProvider) {
    // Checked only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SuccessfulPurchaseFragment> create(Provider<SuccessfulPurchasePresenter> presenterProvider) {
      return new SuccessfulPurchaseFragmentInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SuccessfulPurchaseFragment instance) {
    // A null fragment fails fast with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
