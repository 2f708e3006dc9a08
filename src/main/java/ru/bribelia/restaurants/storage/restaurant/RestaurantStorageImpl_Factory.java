/*
 * Builds RestaurantStorageImpl for Dagger. It keeps one javax.inject Provider per constructor
 * argument. On each get it asks every provider for an instance and passes the results in
 * constructor order. Whether those instances are shared between calls depends on the providers,
 * not on this class.
 */
package ru.bribelia.restaurants.storage.restaurant;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bribelia.restaurants.storage.city.CityCache;
import ru.bribelia.restaurants.storage.endpoints.EndpointsConfigurationManager;
import ru.bribelia.restaurants.storage.review.ReviewMapper;

public final class RestaurantStorageImpl_Factory implements Factory<RestaurantStorageImpl> {
  private final Provider<RestaurantApi> restaurantApiProvider;

  private final Provider<CityCache> cityCacheProvider;

  private final Provider<RestaurantCache> restaurantCacheProvider;

  private final Provider<RestaurantMapper> restaurantMapperProvider;

  private final Provider<EndpointsConfigurationManager> endpointsConfigurationManagerProvider;

  private final Provider<ReviewMapper> reviewMapperProvider;

  public RestaurantStorageImpl_Factory(
      Provider<RestaurantApi> restaurantApiProvider,
      Provider<CityCache> cityCacheProvider,
      Provider<RestaurantCache> restaurantCacheProvider,
      Provider<RestaurantMapper> restaurantMapperProvider,
      Provider<EndpointsConfigurationManager> endpointsConfigurationManagerProvider,
      Provider<ReviewMapper> reviewMapperProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider shows
    // up later as a NullPointerException in get.
    assert restaurantApiProvider != null;
    this.restaurantApiProvider = restaurantApiProvider;
    assert cityCacheProvider != null;
    this.cityCacheProvider = cityCacheProvider;
    assert restaurantCacheProvider != null;
    this.restaurantCacheProvider = restaurantCacheProvider;
    assert restaurantMapperProvider != null;
    this.restaurantMapperProvider = restaurantMapperProvider;
    assert endpointsConfigurationManagerProvider != null;
    this.endpointsConfigurationManagerProvider = endpointsConfigurationManagerProvider;
    assert reviewMapperProvider != null;
    this.reviewMapperProvider = reviewMapperProvider;
  }

  @Override
  public RestaurantStorageImpl get() {
    return new RestaurantStorageImpl(
        restaurantApiProvider.get(),
        cityCacheProvider.get(),
        restaurantCacheProvider.get(),
        restaurantMapperProvider.get(),
        endpointsConfigurationManagerProvider.get(),
        reviewMapperProvider.get());
  }

  /**
   * Static entry point that does the same as the constructor but returns the result typed as
   * Factory.
   */
  public static Factory<RestaurantStorageImpl> create(
      Provider<RestaurantApi> restaurantApiProvider,
      Provider<CityCache> cityCacheProvider,
      Provider<RestaurantCache> restaurantCacheProvider,
      Provider<RestaurantMapper> restaurantMapperProvider,
      Provider<EndpointsConfigurationManager> endpointsConfigurationManagerProvider,
      Provider<ReviewMapper> reviewMapperProvider) {
    return new RestaurantStorageImpl_Factory(
        restaurantApiProvider,
        cityCacheProvider,
        restaurantCacheProvider,
        restaurantMapperProvider,
        endpointsConfigurationManagerProvider,
        reviewMapperProvider);
  }
}
