/*
 * Builds SuperListPresenter instances for Dagger. Each get() pulls one value from each of five
 * providers and passes them to the presenter's constructor in a fixed order. It then runs the
 * members injector on the new presenter before returning it. The static create method only wraps
 * the same six arguments into a factory, and no presenter is built until get() is called.
 */
package ru.bribelia.restaurants.screen.superlist;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.storage.superlist.SuperListStorage;

public final class SuperListPresenterFactory implements Factory<SuperListPresenter> {
  /**
   * Applied after construction to fill the presenter's injected members, once for every instance
   * that get() creates.
   */
  private final MembersInjector<SuperListPresenter> membersInjector;

  private final Provider<SuperListView> viewProvider;

  private final Provider<SuperListStorage> storageProvider;

  private final Provider<Navigator> coreProvider;

  private final Provider<LocationProvider> repositoryProvider;

  private final Provider<TrackingFacade> mapperProvider;

  public SuperListPresenterFactory(
      MembersInjector<SuperListPresenter> membersInjector,
      Provider<SuperListView> viewProvider,
      Provider<SuperListStorage> storageProvider,
      Provider<Navigator> coreProvider,
      Provider<LocationProvider> repositoryProvider,
      Provider<TrackingFacade> mapperProvider) {
    // These checks run only when the JVM has assertions enabled; otherwise a null is stored and
    // get() later fails with a NullPointerException.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert coreProvider != null;
    this.coreProvider = coreProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public SuperListPresenter get() {
    // Every call asks each provider anew, so whether presenters share these dependencies depends
    // on how the providers are scoped. Member injection runs only after the constructor has
    // returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SuperListPresenter(
            viewProvider.get(), storageProvider.get(), coreProvider.get(),
            repositoryProvider.get(), mapperProvider.get()));
  }

  /**
   * Does no work beyond constructing the factory, so it is cheap to call while wiring the graph.
   */
  public static Factory<SuperListPresenter> create(
          MembersInjector<SuperListPresenter> membersInjector,
          Provider<SuperListView> viewProvider,
          Provider<SuperListStorage> storageProvider,
          Provider<Navigator> coreProvider,
          Provider<LocationProvider> repositoryProvider,
          Provider<TrackingFacade> mapperProvider) {
    return new SuperListPresenterFactory(
        membersInjector,
        viewProvider,
        storageProvider,
        coreProvider,
        repositoryProvider,
        mapperProvider);
  }
}
