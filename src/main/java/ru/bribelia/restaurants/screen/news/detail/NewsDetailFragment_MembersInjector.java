/*
 * Fills the presenter field of a detail fragment. injectMembers delegates to injectPresenter,
 * which rejects a null fragment with NullPointerException. Otherwise it assigns whatever the
 * provider returns on that call, so each injection asks the provider again.
 */
package ru.bribelia.restaurants.screen.news.detail;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class NewsDetailFragment_MembersInjector implements MembersInjector<NewsDetailFragment> {
  private final Provider<NewsDetailPresenter> presenterProvider;

  public NewsDetailFragment_MembersInjector(
      Provider<NewsDetailPresenter> presenterProvider) {
    // Checked only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(NewsDetailFragment instance) {
    injectPresenter(instance);
  }

  public static MembersInjector<NewsDetailFragment> create(
      Provider<NewsDetailPresenter> presenterProvider) {
    return new NewsDetailFragment_MembersInjector(presenterProvider);
  }

  public void injectPresenter(NewsDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
