/*
 * Produces a LocationProvider by fetching a Context and a CityCache from their providers and
 * passing both to AppModule.createCityRepository, which wraps them in a new LocationTracker.
 * Nothing is cached here, so each get yields a new tracker.
 */
package ru.bribelia.restaurants.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.storage.city.CityCache;

public final class CityRepositoryFactory implements Factory<LocationProvider> {
  private final AppModule module;
  private final Provider<Context> contextProvider;
  private final Provider<CityCache> cityCacheProvider;

  public CityRepositoryFactory(
      AppModule module, 
      Provider<Context> contextProvider,
      Provider<CityCache> cityCacheProvider) {
    // The asserts are checked only when Java assertions are enabled, so a null provider is
    // otherwise only noticed once get runs.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert cityCacheProvider != null;
    this.cityCacheProvider = cityCacheProvider;
  }

  @Override
  public LocationProvider get() {    
    // The Context is fetched before the CityCache because Java evaluates arguments left to right;
    // a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.createCityRepository(contextProvider.get(), cityCacheProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on each call, typed as the Factory interface.
   */
  public static Factory<LocationProvider> create(
      AppModule module, 
      Provider<Context> contextProvider, 
      Provider<CityCache> cityCacheProvider) {    
    return new CityRepositoryFactory(module, contextProvider, cityCacheProvider);
  }
}
