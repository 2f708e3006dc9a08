/*
 * Assembles a SuperListStorage for Dagger from a SuperListApi, the CityCache, an
 * AddedRestaurantCache, a SuperListMapper and a RestaurantMapper, taken from providers and passed
 * in that order to StorageModule.createSuperListStorage. It holds only the module and providers,
 * so each get() asks every provider and the module again.
 */
package ru.bribelia.restaurants.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.bribelia.restaurants.storage.city.CityCache;
import ru.bribelia.restaurants.storage.restaurant.RestaurantMapper;
import ru.bribelia.restaurants.storage.superlist.AddedRestaurantCache;
import ru.bribelia.restaurants.storage.superlist.SuperListApi;
import ru.bribelia.restaurants.storage.superlist.SuperListMapper;
import ru.bribelia.restaurants.storage.superlist.SuperListStorage;

public final class SuperListStorageFactory implements Factory<SuperListStorage> {
  private final StorageModule module;
  private final Provider<SuperListApi> apiProvider;
  private final Provider<CityCache> cityCacheProvider;
  private final Provider<AddedRestaurantCache> addedCacheProvider;
  /**
   * Supplies the list mapper. restaurantMapperProvider yields a RestaurantMapper, which
   * RestaurantMapperFactory builds from a SuperListMapper, so both mapper kinds reach the storage.
   */
  private final Provider<SuperListMapper> mapperProvider;
  private final Provider<RestaurantMapper> restaurantMapperProvider;

  public SuperListStorageFactory(
      StorageModule module,
      Provider<SuperListApi> apiProvider,
      Provider<CityCache> cityCacheProvider,
      Provider<AddedRestaurantCache> addedCacheProvider,
      Provider<SuperListMapper> mapperProvider,
      Provider<RestaurantMapper> restaurantMapperProvider) {  
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert cityCacheProvider != null;
    this.cityCacheProvider = cityCacheProvider;
    assert addedCacheProvider != null;
    this.addedCacheProvider = addedCacheProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert restaurantMapperProvider != null;
    this.restaurantMapperProvider = restaurantMapperProvider;
  }

  @Override
  public SuperListStorage get() {  
    // Providers are invoked left to right, API first and restaurant mapper last. An exception
    // stops the later providers and the module call, and a null storage from the module becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(
        module.createSuperListStorage(apiProvider.get(), cityCacheProvider.get(), addedCacheProvider.get(), mapperProvider.get(), restaurantMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shorthand forwarding all six arguments to the constructor.
   */
  public static Factory<SuperListStorage> create(
      StorageModule module,
      Provider<SuperListApi> apiProvider,
      Provider<CityCache> cityCacheProvider,
      Provider<AddedRestaurantCache> addedCacheProvider,
      Provider<SuperListMapper> mapperProvider,
      Provider<RestaurantMapper> restaurantMapperProvider) {  
    return new SuperListStorageFactory(module, apiProvider, cityCacheProvider, addedCacheProvider, mapperProvider, restaurantMapperProvider);
  }
}
