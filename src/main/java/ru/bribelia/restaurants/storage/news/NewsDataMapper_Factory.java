/*
 * Builds a new NewsDataMapper on each get() call, pulling the RestaurantMapper from the provider
 * at that moment, so nothing is cached here.
 */
package ru.bribelia.restaurants.storage.news;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bribelia.restaurants.storage.restaurant.RestaurantMapper;

public final class NewsDataMapper_Factory implements Factory<NewsDataMapper> {
  private final Provider<RestaurantMapper> restaurantMapperProvider;

  public NewsDataMapper_Factory(Provider<RestaurantMapper> restaurantMapperProvider) {  
    // Checked only when the JVM runs with assertions enabled; otherwise a null provider fails
    // later, inside get().
    assert restaurantMapperProvider != null;
    this.restaurantMapperProvider = restaurantMapperProvider;
  }

  @Override
  public NewsDataMapper get() {  
    return new NewsDataMapper(restaurantMapperProvider.get());
  }

  public static Factory<NewsDataMapper> create(Provider<RestaurantMapper> restaurantMapperProvider) {  
    return new NewsDataMapper_Factory(restaurantMapperProvider);
  }
}
