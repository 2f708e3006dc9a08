/*
 * Dagger members injector that fills a HistoryFragment's presenter field from a provider.
 * injectMembers delegates to injectFragment, which throws NullPointerException for a null fragment
 * and asks the provider for a presenter on each call.
 */
package ru.bribelia.restaurants.screen.restaraunt.history;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HistoryFragment_MembersInjector implements MembersInjector<HistoryFragment> {
  private final Provider<HistoryPresenter> presenterProvider;

  public HistoryFragment_MembersInjector(Provider<HistoryPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HistoryFragment> create(
      Provider<HistoryPresenter> presenterProvider) {
    return new HistoryFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HistoryFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(HistoryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether this is a new or shared presenter depends on the provider's scope.
    instance.presenter = presenterProvider.get();
  }

}
