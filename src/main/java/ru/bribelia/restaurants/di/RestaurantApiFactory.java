/*
 * Produces a RestaurantApi by passing the RetrofitBuilder from its provider to
 * ApiModule.provideRestaurantApi and rejecting a null result.
 */
package ru.bribelia.restaurants.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.bribelia.restaurants.storage.common.RetrofitBuilder;
import ru.bribelia.restaurants.storage.restaurant.RestaurantApi;

public final class RestaurantApiFactory implements Factory<RestaurantApi> {
  private final ApiModule module;
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  public RestaurantApiFactory(
      ApiModule module, 
      Provider<RetrofitBuilder> retrofitBuilderProvider) {
    // The asserts run only when Java assertions are enabled, so without them a null module or
    // provider is stored and fails later inside get.
    assert module != null;
    this.module = module;
    assert retrofitBuilderProvider != null;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public RestaurantApi get() {    
    // The provider and the module are consulted again on each get, and this class keeps no result,
    // so caching is left to them.
    return Preconditions.checkNotNull(
        module.provideRestaurantApi(retrofitBuilderProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestaurantApi> create(
      ApiModule module, 
      Provider<RetrofitBuilder> retrofitBuilderProvider) {    
    return new RestaurantApiFactory(module, retrofitBuilderProvider);
  }
}
