/*
 * Dagger factory that builds a CityStorageImpl from four providers, one per constructor argument.
 * The providers are stored as given and are queried only inside get. Each get call therefore asks
 * every provider for its current value and creates a new CityStorageImpl. Whether the dependencies
 * themselves are shared depends on each provider's own scope.
 */
package ru.bribelia.restaurants.storage.city;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.storage.gcm.PushwooshManager;

public final class CityStorageImpl_Factory implements Factory<CityStorageImpl> {
  private final Provider<CityApi> serviceProvider;

  private final Provider<CityCache> cityCacheProvider;

  private final Provider<LocationProvider> locationServiceProvider;

  private final Provider<PushwooshManager> pushwooshManagerProvider;

  public CityStorageImpl_Factory(
      Provider<CityApi> serviceProvider,
      Provider<CityCache> cityCacheProvider,
      Provider<LocationProvider> locationServiceProvider,
      Provider<PushwooshManager> pushwooshManagerProvider) {
    // Java assertions are off unless enabled at run time, so these null checks usually do not run
    // and a null provider fails later inside get.
    assert serviceProvider != null;
    this.serviceProvider = serviceProvider;
    assert cityCacheProvider != null;
    this.cityCacheProvider = cityCacheProvider;
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;
    assert pushwooshManagerProvider != null;
    this.pushwooshManagerProvider = pushwooshManagerProvider;
  }

  /**
   * Providers are queried in constructor order: api, cache, location provider, then push manager.
   */
  @Override
  public CityStorageImpl get() {
    return new CityStorageImpl(
        serviceProvider.get(),
        cityCacheProvider.get(),
        locationServiceProvider.get(),
        pushwooshManagerProvider.get());
  }

  /**
   * Static entry point that wraps the constructor; it returns a new factory on each call because
   * the factory holds the given providers.
   */
  public static Factory<CityStorageImpl> create(
      Provider<CityApi> serviceProvider,
      Provider<CityCache> cityCacheProvider,
      Provider<LocationProvider> locationServiceProvider,
      Provider<PushwooshManager> pushwooshManagerProvider) {
    return new CityStorageImpl_Factory(
        serviceProvider, cityCacheProvider, locationServiceProvider, pushwooshManagerProvider);
  }
}
