/*
 * Produces a news presenter for the dependency graph: each get reads the view provider once,
 * passes that view to the presenter's constructor, and hands the new instance to the members
 * injector before returning it.
 */
package ru.bribelia.restaurants.screen.news;

import static dagger.internal.MembersInjectors.injectMembers;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NewsPresenterFactory implements Factory<NewsPresenter> {
  private final MembersInjector<NewsPresenter> membersInjector;

  private final Provider<NewsView> view;

  public NewsPresenterFactory(
      MembersInjector<NewsPresenter> membersInjector,
      Provider<NewsView> view) {
    // Checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert view != null;
    this.view = view;
  }

  @Override
  public NewsPresenter get() {
    return createPresenter();
  }

  public NewsPresenter createPresenter() {
    return injectMembers(
        membersInjector,
        new NewsPresenter(
            view.get()
        )
    );
  }

  public static Factory<NewsPresenter> create(
      MembersInjector<NewsPresenter> membersInjector,
      Provider<NewsView> view) {
    return new NewsPresenterFactory(membersInjector, view);
  }
}
