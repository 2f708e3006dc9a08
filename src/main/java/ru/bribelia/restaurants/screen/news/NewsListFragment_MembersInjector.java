/*
 * Dagger members injector for NewsListFragment. It keeps a presenter provider and, on each
 * injection, writes one value from it into the fragment's presenter field. A null fragment is
 * rejected with a NullPointerException before the provider is touched.
 */
package ru.bribelia.restaurants.screen.news;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewsListFragment_MembersInjector implements MembersInjector<NewsListFragment> {
  private final Provider<NewsListPresenter> presenterProvider;

  public NewsListFragment_MembersInjector(Provider<NewsListPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NewsListFragment> create(Provider<NewsListPresenter> presenterProvider) {
      return new NewsListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NewsListFragment instance) {  
    injectFragment(instance);
  }

  public void injectFragment(NewsListFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
