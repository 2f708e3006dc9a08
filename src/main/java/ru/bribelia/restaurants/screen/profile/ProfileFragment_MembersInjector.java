/*
 * Fills the fragment's profilePresenter field from a provider, taking a new value from it on each
 * injectMembers call. A null fragment is rejected with NullPointerException.
 */
package ru.bribelia.restaurants.screen.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final Provider<ProfilePresenter> presenterProvider;

  public ProfileFragment_MembersInjector(Provider<ProfilePresenter> presenterProvider) {  
    // This assert checks only when assertions are enabled; otherwise a null provider fails later,
    // in injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public void injectMembers(ProfileFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.profilePresenter = presenterProvider.get();
  }

  public static MembersInjector<ProfileFragment> create(Provider<ProfilePresenter> presenterProvider) {    
    return new ProfileFragment_MembersInjector(presenterProvider);
  }
}
