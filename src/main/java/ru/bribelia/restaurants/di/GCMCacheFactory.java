/*
 * Supplies GCMCache objects for injection. get() takes a Context from its provider, hands it to
 * CacheModule.provideGcmCache and rejects a null result.
 */
package ru.bribelia.restaurants.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.bribelia.restaurants.storage.gcm.GCMCache;

public final class GCMCacheFactory implements Factory<GCMCache> {
  private final CacheModule module;

  private final Provider<Context> contextProvider;

  public GCMCacheFactory(CacheModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public GCMCache get() {
    // Nothing is reused between calls: each get() fetches a Context and builds a new cache.
    return Preconditions.checkNotNull(
        module.provideGcmCache(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GCMCache> create(CacheModule module, Provider<Context> contextProvider) {
    return new GCMCacheFactory(module, contextProvider);
  }
}
