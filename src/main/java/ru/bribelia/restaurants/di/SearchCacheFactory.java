/*
 * Supplies SearchCache objects for injection. Each get() takes a helper from the DatabaseHelper
 * provider, hands it to CacheModule.provideSearchCache and rejects a null result.
 */
package ru.bribelia.restaurants.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.bribelia.restaurants.storage.common.DatabaseHelper;
import ru.bribelia.restaurants.storage.search.SearchCache;

public final class SearchCacheFactory implements Factory<SearchCache> {
  private final CacheModule module;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public SearchCacheFactory(
      CacheModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    assert module != null;
    this.module = module;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public SearchCache get() {
    // Builds a new cache per call around whatever helper the provider returns at that moment. A
    // null cache throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideSearchCache(databaseHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchCache> create(
      CacheModule module, Provider<DatabaseHelper> databaseHelperProvider) {
    return new SearchCacheFactory(module, databaseHelperProvider);
  }
}
