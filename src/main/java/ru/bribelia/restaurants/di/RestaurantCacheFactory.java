/*
 * Supplies RestaurantCache objects, the only cache factory here that needs two providers. get()
 * fetches a Context and a DatabaseHelper, passes both to CacheModule.provideRestaurantCache and
 * rejects a null result.
 */
package ru.bribelia.restaurants.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.bribelia.restaurants.storage.common.DatabaseHelper;
import ru.bribelia.restaurants.storage.restaurant.RestaurantCache;

public final class RestaurantCacheFactory implements Factory<RestaurantCache> {
  private final CacheModule module;

  private final Provider<Context> contextProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public RestaurantCacheFactory(
      CacheModule module,
      Provider<Context> contextProvider,
      Provider<DatabaseHelper> databaseHelperProvider) {
    // Assertions cover all three arguments, but they only fire when assertions are enabled.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public RestaurantCache get() {
    // Java evaluates arguments left to right, so the Context provider is queried before the helper
    // provider, and an exception from the first means the second is never called.
    return Preconditions.checkNotNull(
        module.provideRestaurantCache(contextProvider.get(), databaseHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RestaurantCache> create(
      CacheModule module,
      Provider<Context> contextProvider,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new RestaurantCacheFactory(module, contextProvider, databaseHelperProvider);
  }
}
