/*
 * Builds a NearbyPresenter from four providers and then runs member injection on it. Each get call
 * asks every provider again and returns a new presenter, so nothing is cached here.
 */
package ru.bribelia.restaurants.screen.nearby;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.storage.restaurant.RestaurantMapper;
import ru.bribelia.restaurants.storage.search.SearchStorage;

public final class NearbyPresenter_Factory implements dagger.internal.Factory<NearbyPresenter> {
  /**
   * Applied after construction, so any injected fields are set only once the constructor has
   * finished.
   */
  private final dagger.MembersInjector<NearbyPresenter> membersInjector;
  private final javax.inject.Provider<NearbyView> nearbyViewProvider;
  /**
   * Despite its name this supplies a Navigator, which becomes the presenter's second constructor
   * argument.
   */
  private final javax.inject.Provider<Navigator> baseViewProvider;
  private final javax.inject.Provider<SearchStorage> searchStorageProvider;
  private final javax.inject.Provider<RestaurantMapper> restaurantMapperProvider;

  public NearbyPresenter_Factory(
      dagger.MembersInjector<NearbyPresenter> membersInjector,
      javax.inject.Provider<NearbyView> nearbyViewProvider,
      javax.inject.Provider<Navigator> baseViewProvider,
      javax.inject.Provider<SearchStorage> searchStorageProvider,
      javax.inject.Provider<RestaurantMapper> restaurantMapperProvider) {  
    // These assert checks run only when Java assertions are enabled. With them off, a null
    // provider is stored and throws NullPointerException on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert nearbyViewProvider != null;
    this.nearbyViewProvider = nearbyViewProvider;
    assert baseViewProvider != null;
    this.baseViewProvider = baseViewProvider;
    assert searchStorageProvider != null;
    this.searchStorageProvider = searchStorageProvider;
    assert restaurantMapperProvider != null;
    this.restaurantMapperProvider = restaurantMapperProvider;
  }

  @Override
  public NearbyPresenter get() {  
    // Argument order must match the NearbyPresenter constructor. The new instance then goes
    // through MembersInjectors.injectMembers together with membersInjector.
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new NearbyPresenter(
            nearbyViewProvider.get(),
            baseViewProvider.get(),
            searchStorageProvider.get(),
            restaurantMapperProvider.get()));
  }

  /**
   * Equivalent to the constructor, with the result typed as the Factory interface.
   */
  public static dagger.internal.Factory<NearbyPresenter> create(
      dagger.MembersInjector<NearbyPresenter> membersInjector,
      javax.inject.Provider<NearbyView> nearbyViewProvider,
      javax.inject.Provider<Navigator> baseViewProvider,
      javax.inject.Provider<SearchStorage> searchStorageProvider,
      javax.inject.Provider<RestaurantMapper> restaurantMapperProvider) {
    return new NearbyPresenter_Factory(
        membersInjector,
        nearbyViewProvider,
        baseViewProvider,
        searchStorageProvider,
        restaurantMapperProvider);
  }
}
