/*
 * Creates ProfilePresenter instances for the dependency graph. Each get call builds a new
 * presenter from fresh values of the view, profile storage and card storage providers. It then
 * runs that presenter through the members injector before returning it. create wraps the same four
 * dependencies in a new factory.
 */
package ru.bribelia.restaurants.screen.profile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.bribelia.restaurants.storage.payture.PaytureStorage;
import ru.bribelia.restaurants.storage.profile.ProfileStorage;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private final MembersInjector<ProfilePresenter> presenterMembersInjector;
  private final Provider<ProfileView> viewProvider;
  private final Provider<ProfileStorage> profileStorageProvider;
  private final Provider<PaytureStorage> paytureStorageProvider;

  public ProfilePresenter_Factory(
      MembersInjector<ProfilePresenter> presenterMembersInjector, 
      Provider<ProfileView> viewProvider, 
      Provider<ProfileStorage> profileStorageProvider, 
      Provider<PaytureStorage> paytureStorageProvider) {  
    // These asserts check only when assertions are enabled; otherwise a null dependency shows up
    // only when get is called.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert profileStorageProvider != null;
    this.profileStorageProvider = profileStorageProvider;
    assert paytureStorageProvider != null;
    this.paytureStorageProvider = paytureStorageProvider;
  }

  @Override 
  public ProfilePresenter get() {  
    // The arguments follow the constructor's order: the view first, then profile storage, then
    // card storage.
    return MembersInjectors.injectMembers(
        presenterMembersInjector, 
        new ProfilePresenter(
            viewProvider.get(), 
            profileStorageProvider.get(), 
            paytureStorageProvider.get()));
  }

  public static Factory<ProfilePresenter> create(
      MembersInjector<ProfilePresenter> presenterMembersInjector, 
      Provider<ProfileView> viewProvider, 
      Provider<ProfileStorage> profileStorageProvider, 
      Provider<PaytureStorage> paytureStorageProvider) {    
    return new ProfilePresenter_Factory(presenterMembersInjector, viewProvider, profileStorageProvider, paytureStorageProvider);
  }
}
