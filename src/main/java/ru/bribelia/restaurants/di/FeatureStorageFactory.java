/*
 * Produces a FeatureStorage from a RemoteControlApi and a FeatureToggleCache by passing both to
 * StorageModule.createFeatureStorage. That method is package-private, so this factory can reach it
 * only because it sits in the same package. Each get() consults both providers and returns a new
 * FeatureStorageImpl.
 */
package ru.bribelia.restaurants.di;

import ru.bribelia.restaurants.storage.feature_toggle.FeatureStorage;
import ru.bribelia.restaurants.storage.feature_toggle.impl.FeatureToggleCache;
import ru.bribelia.restaurants.storage.feature_toggle.impl.RemoteControlApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FeatureStorageFactory implements Factory<FeatureStorage> {
  private final StorageModule module;
  private final Provider<RemoteControlApi> apiProvider;
  private final Provider<FeatureToggleCache> cacheProvider;

  public FeatureStorageFactory(
      StorageModule module,
      Provider<RemoteControlApi> apiProvider,
      Provider<FeatureToggleCache> cacheProvider) {  
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public FeatureStorage get() {  
    // If the module returned null, checkNotNull would throw NullPointerException carrying this
    // message rather than hand null to the injector.
    return Preconditions.checkNotNull(
        module.createFeatureStorage(apiProvider.get(), cacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeatureStorage> create(
      StorageModule module,
      Provider<RemoteControlApi> apiProvider,
      Provider<FeatureToggleCache> cacheProvider) {  
    return new FeatureStorageFactory(module, apiProvider, cacheProvider);
  }
}
