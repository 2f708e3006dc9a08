/*
 * Builds a RestaurantCardPresenter on request: get() pulls one value from each of six providers,
 * passes them to the presenter's constructor, then hands the new object to a MembersInjector for
 * field injection before returning it. The providers and the injector are fixed at construction
 * and never reassigned. create is a static shortcut for the constructor with the same argument
 * order.
 */
package ru.bribelia.restaurants.screen.restaraunt.card;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;
import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.domain.interactor.RestaurantCardInteractor;
import ru.bribelia.restaurants.domain.interactor.TaxiInteractor;
import ru.bribelia.restaurants.storage.city.CityCache;

public final class RestaurantCardPresenter_Factory implements Factory<RestaurantCardPresenter> {
  /**
   * Runs after construction, so injected fields are set on top of the constructor dependencies.
   */
  private final MembersInjector<RestaurantCardPresenter> membersInjector;
  private final Provider<RestaurantCardView> viewProvider;
  private final Provider<RestaurantCardInteractor> interactorProvider;
  private final Provider<TrackingFacade> analyticsProvider;
  /**
   * Supplies the Navigator value, the fourth constructor argument.
   */
  private final Provider<Navigator> restaurantProvider;
  private final Provider<TaxiInteractor> taxiInteractorProvider;
  private final Provider<CityCache> cityCacheProvider;

  public RestaurantCardPresenter_Factory(MembersInjector<RestaurantCardPresenter> membersInjector, Provider<RestaurantCardView> viewProvider, Provider<RestaurantCardInteractor> interactorProvider, Provider<TrackingFacade> analyticsProvider, Provider<Navigator> restaurantProvider, Provider<TaxiInteractor> taxiInteractorProvider, Provider<CityCache> cityCacheProvider) {  
    // These asserts only run when Java assertions are enabled; otherwise a null argument is stored
    // as is.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert restaurantProvider != null;
    this.restaurantProvider = restaurantProvider;
    assert taxiInteractorProvider != null;
    this.taxiInteractorProvider = taxiInteractorProvider;
    assert cityCacheProvider != null;
    this.cityCacheProvider = cityCacheProvider;
  }

  @Override
  public RestaurantCardPresenter get() {  
    // Each call creates a new presenter and asks every provider again; argument order must match
    // the constructor: view, interactor, analytics, navigator, taxi interactor, city cache.
    return MembersInjectors.injectMembers(membersInjector, new RestaurantCardPresenter(viewProvider.get(), interactorProvider.get(), analyticsProvider.get(), restaurantProvider.get(), taxiInteractorProvider.get(), cityCacheProvider.get()));
  }

  public static Factory<RestaurantCardPresenter> create(MembersInjector<RestaurantCardPresenter> membersInjector, Provider<RestaurantCardView> viewProvider, Provider<RestaurantCardInteractor> interactorProvider, Provider<TrackingFacade> analyticsProvider, Provider<Navigator> restaurantProvider, Provider<TaxiInteractor> taxiInteractorProvider, Provider<CityCache> cityCacheProvider) {  
      return new RestaurantCardPresenter_Factory(membersInjector, viewProvider, interactorProvider, analyticsProvider, restaurantProvider, taxiInteractorProvider, cityCacheProvider);
  }

}
