/*
 * Supplies AddedRestaurantCache objects for injection. Each get() asks the DatabaseHelper provider
 * for a helper, passes it to CacheModule.provideAddedRestaurantCache and rejects a null result.
 * The static create method builds the factory.
 */
package ru.bribelia.restaurants.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.bribelia.restaurants.storage.common.DatabaseHelper;
import ru.bribelia.restaurants.storage.superlist.AddedRestaurantCache;

public final class AddedRestaurantCacheFactory implements Factory<AddedRestaurantCache> {
  private final CacheModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public AddedRestaurantCacheFactory(
      CacheModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null module or
    // provider shows up later, as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public AddedRestaurantCache get() {
    // Nothing is memoized, so every call builds a new cache from whatever helper the provider
    // returns now. A null from the module throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideAddedRestaurantCache(databaseHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AddedRestaurantCache> create(
      CacheModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    return new AddedRestaurantCacheFactory(module, databaseHelperProvider);
  }
}
