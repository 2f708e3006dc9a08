/*
 * Builds a news-list presenter each time the dependency graph asks for one. The factory holds one
 * provider per constructor argument. Every get pulls a value from each of the four providers,
 * constructs the presenter with them, and runs the members injector on that new instance before
 * returning it. The static create method only wraps the constructor.
 */
package ru.bribelia.restaurants.screen.news;

import static dagger.internal.MembersInjectors.injectMembers;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.domain.interactor.NewsListInteractor;

public final class NewsListPresenterFactory implements Factory<NewsListPresenter> {
  private final MembersInjector<NewsListPresenter> membersInjector;

  private final Provider<NewsListView> view;

  private final Provider<Navigator> router;

  private final Provider<NewsListInteractor> interactor;

  private final Provider<TrackingFacade> analytics;

  public NewsListPresenterFactory(
      MembersInjector<NewsListPresenter> membersInjector,
      Provider<NewsListView> view,
      Provider<Navigator> router,
      Provider<NewsListInteractor> interactor,
      Provider<TrackingFacade> analytics) {
    // These null checks run only when the JVM has assertions enabled; otherwise the argument is
    // stored as given.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert view != null;
    this.view = view;
    assert router != null;
    this.router = router;
    assert interactor != null;
    this.interactor = interactor;
    assert analytics != null;
    this.analytics = analytics;
  }

  @Override
  public NewsListPresenter get() {
    return createPresenter();
  }

  /**
   * Providers are read in constructor order: view, router, interactor, analytics. Field injection
   * happens after construction, so injected members are not yet set inside the presenter's
   * constructor. The factory keeps no instance, so two calls give two presenters.
   */
  public NewsListPresenter createPresenter() {
    return injectMembers(
        membersInjector,
        new NewsListPresenter(
            view.get(), router.get(), interactor.get(), analytics.get()
        )
    );
  }

  public static Factory<NewsListPresenter> create(
      MembersInjector<NewsListPresenter> membersInjector,
      Provider<NewsListView> view,
      Provider<Navigator> router,
      Provider<NewsListInteractor> interactor,
      Provider<TrackingFacade> analytics) {
    return new NewsListPresenterFactory(membersInjector, view, router, interactor, analytics);
  }
}
