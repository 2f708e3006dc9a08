/*
 * Fills a SuggestSearchFragment's presenter field from a Dagger provider, requesting a presenter
 * each time a fragment is injected.
 */
package ru.bribelia.restaurants.screen.search;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SuggestSearchFragmentMembersInjector implements MembersInjector<SuggestSearchFragment> {
  private final Provider<SuggestSearchPresenter> presenterProvider;

  public SuggestSearchFragmentMembersInjector(Provider<SuggestSearchPresenter> presenterProvider) {  
    // This check runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SuggestSearchFragment> create(Provider<SuggestSearchPresenter> presenterProvider) {  
      return new SuggestSearchFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SuggestSearchFragment instance) {  
    // A null fragment throws NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private, so this direct write works only from the same package.
    instance.presenter = presenterProvider.get();
  }

}
