/*
 * Builds a BonusStorage each time get() is called by pulling the API, cache and mapper from their
 * providers and passing them to StorageModule.createBonusStorage, which wraps them in a new
 * BonusStorageImpl. The static create method takes the same arguments as the constructor and only
 * returns the result typed as Factory.
 */
package ru.bribelia.restaurants.di;

import ru.bribelia.restaurants.storage.bonus.BonusApi;
import ru.bribelia.restaurants.storage.bonus.BonusCache;
import ru.bribelia.restaurants.storage.bonus.BonusMapper;
import ru.bribelia.restaurants.storage.bonus.BonusStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BonusStorageFactory implements Factory<BonusStorage> {
  private final StorageModule module;
  private final Provider<BonusApi> apiProvider;
  private final Provider<BonusCache> cacheProvider;
  private final Provider<BonusMapper> mapperProvider;

  public BonusStorageFactory(
      StorageModule module,
      Provider<BonusApi> apiProvider,
      Provider<BonusCache> cacheProvider,
      Provider<BonusMapper> mapperProvider) {  
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public BonusStorage get() {  
    // Java evaluates arguments left to right, so the API provider is asked first, then the cache,
    // then the mapper; a null result from the module throws NullPointerException with the given
    // message instead of being returned.
    return Preconditions.checkNotNull(
        module.createBonusStorage(apiProvider.get(), cacheProvider.get(), mapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BonusStorage> create(
      StorageModule module,
      Provider<BonusApi> apiProvider,
      Provider<BonusCache> cacheProvider,
      Provider<BonusMapper> mapperProvider) {  
    return new BonusStorageFactory(module, apiProvider, cacheProvider, mapperProvider);
  }
}
