/*
 * Assembles a RestaurantStorage for Dagger from six inputs: the restaurant API, the city and
 * restaurant caches, the restaurant and review mappers, and the EndpointsConfigurationManager.
 * get() draws one value from each provider and passes them, in the order the fields are declared,
 * to StorageModule.createRestaurantStorage. The factory keeps no instance, so whether the storage
 * or its inputs are shared across calls is up to the providers and the module.
 */
package ru.bribelia.restaurants.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.bribelia.restaurants.storage.city.CityCache;
import ru.bribelia.restaurants.storage.endpoints.EndpointsConfigurationManager;
import ru.bribelia.restaurants.storage.restaurant.RestaurantApi;
import ru.bribelia.restaurants.storage.restaurant.RestaurantCache;
import ru.bribelia.restaurants.storage.restaurant.RestaurantMapper;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.review.ReviewMapper;

public final class RestaurantStorageFactory implements Factory<RestaurantStorage> {
  private final StorageModule module;
  private final Provider<RestaurantApi> apiProvider;
  private final Provider<CityCache> cityCacheProvider;
  private final Provider<RestaurantCache> restaurantCacheProvider;
  private final Provider<RestaurantMapper> restaurantMapperProvider;
  private final Provider<EndpointsConfigurationManager> endpointsManagerProvider;
  private final Provider<ReviewMapper> reviewMapperProvider;

  public RestaurantStorageFactory(
      StorageModule module,
      Provider<RestaurantApi> apiProvider,
      Provider<CityCache> cityCacheProvider,
      Provider<RestaurantCache> restaurantCacheProvider,
      Provider<RestaurantMapper> restaurantMapperProvider,
      Provider<EndpointsConfigurationManager> endpointsManagerProvider,
      Provider<ReviewMapper> reviewMapperProvider) {  
    // With assertions disabled, none of these seven checks runs, and a null provider only shows up
    // as a NullPointerException when get() reaches it.
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert cityCacheProvider != null;
    this.cityCacheProvider = cityCacheProvider;
    assert restaurantCacheProvider != null;
    this.restaurantCacheProvider = restaurantCacheProvider;
    assert restaurantMapperProvider != null;
    this.restaurantMapperProvider = restaurantMapperProvider;
    assert endpointsManagerProvider != null;
    this.endpointsManagerProvider = endpointsManagerProvider;
    assert reviewMapperProvider != null;
    this.reviewMapperProvider = reviewMapperProvider;
  }

  @Override
  public RestaurantStorage get() {  
    // Arguments evaluate left to right, so apiProvider is asked first and reviewMapperProvider
    // last. If, say, the restaurant mapper provider throws, the endpoints and review mapper
    // providers are never called and no storage is built. A null storage from the module is
    // rejected with NullPointerException.
    return Preconditions.checkNotNull(
        module.createRestaurantStorage(apiProvider.get(), cityCacheProvider.get(), restaurantCacheProvider.get(), restaurantMapperProvider.get(), endpointsManagerProvider.get(), reviewMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestaurantStorage> create(
      StorageModule module,
      Provider<RestaurantApi> apiProvider,
      Provider<CityCache> cityCacheProvider,
      Provider<RestaurantCache> restaurantCacheProvider,
      Provider<RestaurantMapper> restaurantMapperProvider,
      Provider<EndpointsConfigurationManager> endpointsManagerProvider,
      Provider<ReviewMapper> reviewMapperProvider) {  
    return new RestaurantStorageFactory(module, apiProvider, cityCacheProvider, restaurantCacheProvider, restaurantMapperProvider, endpointsManagerProvider, reviewMapperProvider);
  }
}
