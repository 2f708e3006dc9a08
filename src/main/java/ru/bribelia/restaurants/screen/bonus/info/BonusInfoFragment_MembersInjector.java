/*
 * Assigns the presenter field of BonusInfoFragment from a provider. injectMembers delegates to
 * injectPresenter, which throws NullPointerException for a null fragment. Each injection takes a
 * new value from the provider.
 */
package ru.bribelia.restaurants.screen.bonus.info;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BonusInfoFragment_MembersInjector implements MembersInjector<BonusInfoFragment> {
  private final Provider<BonusInfoPresenter> presenterProvider;

  public static MembersInjector<BonusInfoFragment> create(Provider<BonusInfoPresenter> presenterProvider) {
    return new BonusInfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BonusInfoFragment instance) {
    injectPresenter(instance);
  }

  public void injectPresenter(BonusInfoFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-visible field directly, so the fragment's presenter is usable as soon as
    // this returns.
    instance.presenter = presenterProvider.get();
  }

  public BonusInfoFragment_MembersInjector(Provider<BonusInfoPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }
}
