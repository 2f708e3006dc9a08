/*
 * Creates a news detail presenter each time the graph asks for one. Every get reads the view,
 * storage, router, location and analytics providers once each and passes them to the
 * package-private presenter constructor. The members injector then finishes the new instance
 * before it is returned. create only wraps the constructor.
 */
package ru.bribelia.restaurants.screen.news.detail;

import static dagger.internal.MembersInjectors.injectMembers;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;
import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.storage.news.NewsStorage;

public final class NewsDetailPresenterFactory implements Factory<NewsDetailPresenter> {
  private final MembersInjector<NewsDetailPresenter> membersInjector;

  private final Provider<NewsDetailView> view;

  private final Provider<NewsStorage> storage;

  private final Provider<Navigator> router;

  private final Provider<LocationProvider> locationProvider;

  private final Provider<TrackingFacade> analytics;

  public NewsDetailPresenterFactory(
      MembersInjector<NewsDetailPresenter> membersInjector,
      Provider<NewsDetailView> view,
      Provider<NewsStorage> storage,
      Provider<Navigator> router,
      Provider<LocationProvider> locationProvider,
      Provider<TrackingFacade> analytics) {
    // These checks run only with assertions enabled; without them, a null provider is stored as
    // is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert view != null;
    this.view = view;
    assert storage != null;
    this.storage = storage;
    assert router != null;
    this.router = router;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert analytics != null;
    this.analytics = analytics;
  }

  @Override
  public NewsDetailPresenter get() {
    return createPresenter();
  }

  public NewsDetailPresenter createPresenter() {
    // Argument order must match the presenter's constructor: view, storage, navigator, location
    // provider, analytics, with router supplying the Navigator. The factory keeps no instance, so
    // two get calls yield two presenters.
    return injectMembers(
        membersInjector,
        new NewsDetailPresenter(
            view.get(), storage.get(), router.get(), locationProvider.get(), analytics.get()
        )
    );
  }

  public static Factory<NewsDetailPresenter> create(
      MembersInjector<NewsDetailPresenter> membersInjector,
      Provider<NewsDetailView> view,
      Provider<NewsStorage> storage,
      Provider<Navigator> router,
      Provider<LocationProvider> locationProvider,
      Provider<TrackingFacade> analytics) {
    return new NewsDetailPresenterFactory(
        membersInjector, view, storage, router, locationProvider, analytics
    );
  }
}
