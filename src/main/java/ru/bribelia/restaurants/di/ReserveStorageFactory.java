/*
 * Assembles a ReserveStorage for Dagger from a ReserveApi, a ReserveCache and a String, each taken
 * from its own provider, by passing them to StorageModule.createReserveStorage. Nothing is cached
 * here, so each get() asks all three providers again and calls the module again.
 */
package ru.bribelia.restaurants.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.bribelia.restaurants.storage.reserves.ReserveApi;
import ru.bribelia.restaurants.storage.reserves.ReserveCache;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;

public final class ReserveStorageFactory implements Factory<ReserveStorage> {
  private final StorageModule module;
  private final Provider<ReserveApi> apiProvider;
  private final Provider<ReserveCache> cacheProvider;
  /**
   * Its value is passed as the third argument of createReserveStorage; what it means is up to the
   * module, not this class.
   */
  private final Provider<String> stringProvider;

  public ReserveStorageFactory(
      StorageModule module,
      Provider<ReserveApi> apiProvider,
      Provider<ReserveCache> cacheProvider,
      Provider<String> stringProvider) {  
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert stringProvider != null;
    this.stringProvider = stringProvider;
  }

  @Override
  public ReserveStorage get() {  
    // Providers are called in argument order: API, then cache, then string. The first one that
    // throws aborts the build.
    return Preconditions.checkNotNull(
        module.createReserveStorage(apiProvider.get(), cacheProvider.get(), stringProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReserveStorage> create(
      StorageModule module,
      Provider<ReserveApi> apiProvider,
      Provider<ReserveCache> cacheProvider,
      Provider<String> stringProvider) {  
    return new ReserveStorageFactory(module, apiProvider, cacheProvider, stringProvider);
  }
}
