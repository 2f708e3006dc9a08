/*
 * Dagger factory for HistoryPresenter. Each get pulls a value from each of the four providers,
 * builds a new presenter with them, then runs the members injector on that instance before
 * returning it. The static create is only a shorthand for the constructor.
 */
package ru.bribelia.restaurants.screen.restaraunt.history;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;

public final class HistoryPresenter_Factory implements Factory<HistoryPresenter> {
  private final MembersInjector<HistoryPresenter> membersInjector;
  private final Provider<HistoryView> viewProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<RestaurantStorage> storageProvider;
  private final Provider<TrackingFacade> subscriptionsProvider;

  public HistoryPresenter_Factory(MembersInjector<HistoryPresenter> membersInjector,
      Provider<HistoryView> viewProvider,
      Provider<Navigator> navigatorProvider,
      Provider<RestaurantStorage> storageProvider,
      Provider<TrackingFacade> subscriptionsProvider) {  
    // These asserts run only when the JVM has assertions enabled; without that, the fields are
    // stored unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert subscriptionsProvider != null;
    this.subscriptionsProvider = subscriptionsProvider;
  }

  /**
   * Every call builds a new presenter; any reuse depends on the component wrapping this factory.
   */
  @Override
  public HistoryPresenter get() {    return createPresenter();
  }

  public static Factory<HistoryPresenter> create(MembersInjector<HistoryPresenter> membersInjector,
      Provider<HistoryView> viewProvider,
      Provider<Navigator> navigatorProvider,
      Provider<RestaurantStorage> storageProvider,
      Provider<TrackingFacade> subscriptionsProvider) {    return new HistoryPresenter_Factory(membersInjector, viewProvider, navigatorProvider, storageProvider, subscriptionsProvider);
  }

  /**
   * Constructor arguments come first, then member injection runs on the finished object, which
   * MembersInjectors.injectMembers returns.
   */
  public HistoryPresenter createPresenter() {    return MembersInjectors.injectMembers(
        membersInjector,
        new HistoryPresenter(
            viewProvider.get(), navigatorProvider.get(), storageProvider.get(), subscriptionsProvider.get()));
  }
}
