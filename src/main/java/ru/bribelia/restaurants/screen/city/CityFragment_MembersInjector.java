/*
 * Sets CityFragment.presenter from a provider when the city component injects the fragment.
 * injectMembers delegates to injectFragment, which throws NullPointerException for a null
 * fragment, and each call reads the provider again.
 */
package ru.bribelia.restaurants.screen.city;

public final class CityFragment_MembersInjector implements dagger.MembersInjector<CityFragment> {
  private final javax.inject.Provider<CityPresenter> presenterProvider;

  @Override
  public void injectMembers(CityFragment instance) {
    injectFragment(instance);
  }

  public CityFragment_MembersInjector(javax.inject.Provider<CityPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<CityFragment> create(javax.inject.Provider<CityPresenter> presenterProvider) {
    return new CityFragment_MembersInjector(presenterProvider);
  }

  public void injectFragment(CityFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
