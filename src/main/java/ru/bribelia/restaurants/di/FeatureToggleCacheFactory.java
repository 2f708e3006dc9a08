/*
 * Supplies FeatureToggleCache objects by calling CacheModule.provideFeatureToggleCache, which
 * needs no dependencies, so this factory holds only the module.
 */
package ru.bribelia.restaurants.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.bribelia.restaurants.storage.feature_toggle.impl.FeatureToggleCache;

public final class FeatureToggleCacheFactory implements Factory<FeatureToggleCache> {
  private final CacheModule module;

  public FeatureToggleCacheFactory(CacheModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FeatureToggleCache get() {
    // A new cache on each call; a null result throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideFeatureToggleCache(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FeatureToggleCache> create(CacheModule module) {
    return new FeatureToggleCacheFactory(module);
  }
}
