/*
 * Builds SearchPresenter objects for Dagger. Each call takes one value from each of the five
 * providers and passes them to the constructor in view, router, storage, analytics, mapper order.
 * It then runs the members injector on the new presenter before returning it.
 */
package ru.bribelia.restaurants.screen.search;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.storage.restaurant.RestaurantMapper;
import ru.bribelia.restaurants.storage.search.SearchStorage;

public final class SearchPresenterFactory implements Factory<SearchPresenter> {
  private final MembersInjector<SearchPresenter> membersInjector;
  private final Provider<SearchView> viewProvider;
  private final Provider<Navigator> routerProvider;
  private final Provider<SearchStorage> storageProvider;
  private final Provider<TrackingFacade> analyticsProvider;
  private final Provider<RestaurantMapper> mapperProvider;

  public SearchPresenterFactory(MembersInjector<SearchPresenter> membersInjector, Provider<SearchView> viewProvider, Provider<Navigator> routerProvider, Provider<SearchStorage> storageProvider, Provider<TrackingFacade> analyticsProvider, Provider<RestaurantMapper> mapperProvider) {  
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later in newSearchPresenter.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SearchPresenter get() {  
    // Every call builds a new presenter; nothing is cached here.
    return newSearchPresenter();
  }
  
  public SearchPresenter newSearchPresenter() {
    // The constructor arguments are resolved first, and member injection then runs on the finished
    // object, which is returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SearchPresenter(viewProvider.get(), routerProvider.get(), storageProvider.get(), analyticsProvider.get(), mapperProvider.get()));
  }

  /**
   * Static entry point that only wraps the constructor and takes the same six arguments.
   */
  public static Factory<SearchPresenter> create(MembersInjector<SearchPresenter> membersInjector, Provider<SearchView> viewProvider, Provider<Navigator> routerProvider, Provider<SearchStorage> storageProvider, Provider<TrackingFacade> analyticsProvider, Provider<RestaurantMapper> mapperProvider) {  
    return new SearchPresenterFactory(membersInjector, viewProvider, routerProvider, storageProvider, analyticsProvider, mapperProvider);
  }

}
