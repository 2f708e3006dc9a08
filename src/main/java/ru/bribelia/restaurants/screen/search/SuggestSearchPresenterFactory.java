/*
 * Builds SuggestSearchPresenter objects for Dagger. Each call takes one value from each of the
 * four providers and passes them to the constructor in view, router, storage, analytics order. It
 * then applies the members injector to the new presenter.
 */
package ru.bribelia.restaurants.screen.search;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.storage.search.SearchStorage;

public final class SuggestSearchPresenterFactory implements Factory<SuggestSearchPresenter> {
  private final MembersInjector<SuggestSearchPresenter> membersInjector;
  private final Provider<SuggestSearchView> viewProvider;
  private final Provider<Navigator> routerProvider;
  private final Provider<SearchStorage> storageProvider;
  private final Provider<TrackingFacade> analyticsProvider;

  public SuggestSearchPresenterFactory(MembersInjector<SuggestSearchPresenter> membersInjector, Provider<SuggestSearchView> viewProvider, Provider<Navigator> routerProvider, Provider<SearchStorage> storageProvider, Provider<TrackingFacade> analyticsProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails on first use.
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
  }

  @Override
  public SuggestSearchPresenter get() {  
    // A fresh presenter every call; no instance is kept here.
    return newSuggestSearchPresenter();
  }
  
  public SuggestSearchPresenter newSuggestSearchPresenter() {
    // injectMembers runs on the fully constructed presenter and returns that same presenter.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SuggestSearchPresenter(viewProvider.get(), routerProvider.get(), storageProvider.get(), analyticsProvider.get()));
  }

  /**
   * Static shortcut to the constructor, taking the same five arguments.
   */
  public static Factory<SuggestSearchPresenter> create(MembersInjector<SuggestSearchPresenter> membersInjector, Provider<SuggestSearchView> viewProvider, Provider<Navigator> routerProvider, Provider<SearchStorage> storageProvider, Provider<TrackingFacade> analyticsProvider) {  
    return new SuggestSearchPresenterFactory(membersInjector, viewProvider, routerProvider, storageProvider, analyticsProvider);
  }

}
