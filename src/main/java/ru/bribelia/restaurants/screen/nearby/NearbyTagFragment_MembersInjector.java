/*
 * Fills the presenter field of a NearbyTagFragment from a Provider<NearbyTagPresenter>, reading
 * the provider anew on each injectMembers call.
 */
package ru.bribelia.restaurants.screen.nearby;

public final class NearbyTagFragment_MembersInjector implements dagger.MembersInjector<NearbyTagFragment> {
  private final javax.inject.Provider<NearbyTagPresenter> presenterProvider;

  public NearbyTagFragment_MembersInjector(javax.inject.Provider<NearbyTagPresenter> presenterProvider) {  
    // Java asserts are skipped unless enabled, so a null provider can get through and fail only
    // when injectMembers calls get.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<NearbyTagFragment> create(javax.inject.Provider<NearbyTagPresenter> presenterProvider) {  
      return new NearbyTagFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NearbyTagFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
