/*
 * Produces a CityStorage by collecting the city API, city cache, location provider and Pushwoosh
 * manager from their providers and feeding them, in that order, into
 * StorageModule.createCityStorage. That method builds a new CityStorageImpl on each call and this
 * class stores nothing, so every get() yields a separate storage object unless this factory is
 * wrapped elsewhere for reuse.
 */
package ru.bribelia.restaurants.di;

import ru.bribelia.restaurants.storage.city.CityApi;
import ru.bribelia.restaurants.storage.city.CityCache;
import ru.bribelia.restaurants.storage.city.CityStorage;
import ru.bribelia.restaurants.storage.gcm.PushwooshManager;
import ru.bribelia.restaurants.location.LocationProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CityStorageFactory implements Factory<CityStorage> {
  private final StorageModule module;
  private final Provider<CityApi> apiProvider;
  private final Provider<CityCache> cacheProvider;
  /**
   * A Provider of LocationProvider: calling get() on it yields the LocationProvider instance
   * itself, not a location value.
   */
  private final Provider<LocationProvider> locationProvider;
  private final Provider<PushwooshManager> pushwooshProvider;

  public CityStorageFactory(
      StorageModule module,
      Provider<CityApi> apiProvider,
      Provider<CityCache> cacheProvider,
      Provider<LocationProvider> locationProvider,
      Provider<PushwooshManager> pushwooshProvider) {  
    // Checked only when the JVM runs with assertions enabled; otherwise a null provider fails
    // later, in get().
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
    assert pushwooshProvider != null;
    this.pushwooshProvider = pushwooshProvider;
  }

  @Override
  public CityStorage get() {  
    return Preconditions.checkNotNull(
        module.createCityStorage(apiProvider.get(), cacheProvider.get(), locationProvider.get(), pushwooshProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CityStorage> create(
      StorageModule module,
      Provider<CityApi> apiProvider,
      Provider<CityCache> cacheProvider,
      Provider<LocationProvider> locationProvider,
      Provider<PushwooshManager> pushwooshProvider) {  
    return new CityStorageFactory(module, apiProvider, cacheProvider, locationProvider, pushwooshProvider);
  }
}
