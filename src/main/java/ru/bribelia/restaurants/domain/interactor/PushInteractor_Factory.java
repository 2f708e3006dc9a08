/*
 * Builds PushInteractor instances for dependency injection. It stores six Providers, and on each
 * get() it asks every provider again and passes the six storages to the constructor in its
 * parameter order. Nothing is cached, so each call returns a new interactor, and whether the
 * storages are shared depends on how their providers are scoped.
 */
package ru.bribelia.restaurants.domain.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.storage.city.CityStorage;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.superlist.SuperListStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;

public final class PushInteractor_Factory implements Factory<PushInteractor> {
  private final Provider<CityStorage> cityStorageProvider;
  private final Provider<UserStorage> userStorageProvider;
  private final Provider<ReserveStorage> reserveStorageProvider;
  private final Provider<SuperListStorage> superListStorageProvider;
  private final Provider<LocationProvider> locationStorageProvider;
  private final Provider<RestaurantStorage> restaurantStorageProvider;

  public PushInteractor_Factory(
      Provider<CityStorage> cityStorageProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<ReserveStorage> reserveStorageProvider,
      Provider<SuperListStorage> superListStorageProvider,
      Provider<LocationProvider> locationStorageProvider,
      Provider<RestaurantStorage> restaurantStorageProvider) {
    // These asserts reject a null provider only when Java assertions are enabled; with assertions
    // off, a null provider fails later, when get() calls it.
    assert cityStorageProvider != null;
    this.cityStorageProvider = cityStorageProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
    assert reserveStorageProvider != null;
    this.reserveStorageProvider = reserveStorageProvider;
    assert superListStorageProvider != null;
    this.superListStorageProvider = superListStorageProvider;
    assert locationStorageProvider != null;
    this.locationStorageProvider = locationStorageProvider;
    assert restaurantStorageProvider != null;
    this.restaurantStorageProvider = restaurantStorageProvider;
  }

  @Override
  public PushInteractor get() {
    // The argument order must match the constructor: city, user, reserve, super list, location,
    // restaurant.
    return new PushInteractor(
        cityStorageProvider.get(),
        userStorageProvider.get(),
        reserveStorageProvider.get(),
        superListStorageProvider.get(),
        locationStorageProvider.get(),
        restaurantStorageProvider.get());
  }

  /**
   * Static shortcut to the constructor; it returns the factory as its Factory interface type.
   */
  public static Factory<PushInteractor> create(
      Provider<CityStorage> cityStorageProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<ReserveStorage> reserveStorageProvider,
      Provider<SuperListStorage> superListStorageProvider,
      Provider<LocationProvider> locationStorageProvider,
      Provider<RestaurantStorage> restaurantStorageProvider) {
    return new PushInteractor_Factory(
        cityStorageProvider,
        userStorageProvider,
        reserveStorageProvider,
        superListStorageProvider,
        locationStorageProvider,
        restaurantStorageProvider);
  }
}
