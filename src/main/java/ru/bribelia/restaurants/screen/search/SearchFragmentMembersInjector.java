/*
 * Sets a SearchFragment's presenter field from a Dagger provider, asking the provider for a
 * presenter on each injection.
 */
package ru.bribelia.restaurants.screen.search;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SearchFragmentMembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<SearchPresenter> presenterProvider;

  public SearchFragmentMembersInjector(Provider<SearchPresenter> presenterProvider) {  
    // This check runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SearchFragment> create(Provider<SearchPresenter> presenterProvider) {  
      return new SearchFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {  
    // A null fragment fails here with NullPointerException before the provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
