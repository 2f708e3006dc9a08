package ru.bribelia.restaurants.screen.nearby;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.storage.restaurant.RestaurantMapper;
import ru.bribelia.restaurants.storage.search.SearchStorage;

/**
 * Each get() asks all four providers again and builds a new NearbyPresenter.
 */
public final class NearbyPresenter_Factory implements b.a.b_2<NearbyPresenter> {
  private final b.a_2<NearbyPresenter> membersInjector;
  private final javax.a.a_2<NearbyView> nearbyViewProvider;
  /**
   * Despite its name, supplies the Navigator argument.
   */
  private final javax.a.a_2<Navigator> baseViewProvider;
  private final javax.a.a_2<SearchStorage> searchStorageProvider;
  private final javax.a.a_2<RestaurantMapper> restaurantMapperProvider;

  public NearbyPresenter_Factory(
      b.a_2<NearbyPresenter> membersInjector,
      javax.a.a_2<NearbyView> nearbyViewProvider,
      javax.a.a_2<Navigator> baseViewProvider,
      javax.a.a_2<SearchStorage> searchStorageProvider,
      javax.a.a_2<RestaurantMapper> restaurantMapperProvider) {  
    // These asserts run only with assertions enabled; otherwise a null provider surfaces as a
    // NullPointerException in get().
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
    // through d_2.a together with membersInjector.
    return b.a.d_2.a(
        membersInjector,
        new NearbyPresenter(
            nearbyViewProvider.get(),
            baseViewProvider.get(),
            searchStorageProvider.get(),
            restaurantMapperProvider.get()));
  }

  public static b.a.b_2<NearbyPresenter> create(
      b.a_2<NearbyPresenter> membersInjector,
      javax.a.a_2<NearbyView> nearbyViewProvider,
      javax.a.a_2<Navigator> baseViewProvider,
      javax.a.a_2<SearchStorage> searchStorageProvider,
      javax.a.a_2<RestaurantMapper> restaurantMapperProvider) {
    return new NearbyPresenter_Factory(
        membersInjector,
        nearbyViewProvider,
        baseViewProvider,
        searchStorageProvider,
        restaurantMapperProvider);
  }
}
