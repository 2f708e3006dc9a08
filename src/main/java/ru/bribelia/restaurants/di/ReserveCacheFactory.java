/*
 * Supplies ReserveCache objects for injection. It fetches a Context and calls
 * CacheModule.provideReserveCache, which is package-private and so reachable only because this
 * class shares its package.
 */
package ru.bribelia.restaurants.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.bribelia.restaurants.storage.reserves.ReserveCache;

public final class ReserveCacheFactory implements Factory<ReserveCache> {
  private final CacheModule module;

  private final Provider<Context> contextProvider;

  public ReserveCacheFactory(CacheModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReserveCache get() {
    // Each call creates a new cache. A null result throws NullPointerException rather than being
    // injected.
    return Preconditions.checkNotNull(
        module.provideReserveCache(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReserveCache> create(
      CacheModule module, Provider<Context> contextProvider) {
    return new ReserveCacheFactory(module, contextProvider);
  }
}
