/*
 * Sets the presenter field of a NearbyFragment from a Provider<NearbyPresenter>, asking the
 * provider again on every injectMembers call.
 */
package ru.bribelia.restaurants.screen.nearby;

public final class NearbyFragment_MembersInjector implements dagger.MembersInjector<NearbyFragment> {
  private final javax.inject.Provider<NearbyPresenter> presenterProvider;

  public NearbyFragment_MembersInjector(javax.inject.Provider<NearbyPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<NearbyFragment> create(javax.inject.Provider<NearbyPresenter> presenterProvider) {  
      return new NearbyFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NearbyFragment instance) {
    // A null fragment is rejected before the provider is touched, so get is never called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
