/*
 * Dagger factory that creates a RestaurantMapper with a SuperListMapper taken from the injected
 * provider.
 */
package ru.bribelia.restaurants.storage.restaurant;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bribelia.restaurants.storage.superlist.SuperListMapper;

public final class RestaurantMapper_Factory implements Factory<RestaurantMapper> {
  private final Provider<SuperListMapper> superListMapperProvider;

  public RestaurantMapper_Factory(Provider<SuperListMapper> superListMapperProvider) {
    // Java assert, checked only when assertions are enabled.
    assert superListMapperProvider != null;
    this.superListMapperProvider = superListMapperProvider;
  }

  @Override
  public RestaurantMapper get() {
    // Each get builds a new mapper and asks the provider for a SuperListMapper again.
    return new RestaurantMapper(superListMapperProvider.get());
  }

  public static Factory<RestaurantMapper> create(Provider<SuperListMapper> superListMapperProvider) {
    return new RestaurantMapper_Factory(superListMapperProvider);
  }
}
