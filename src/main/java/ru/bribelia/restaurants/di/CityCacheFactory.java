/*
 * Supplies CityCache objects for injection. get() pulls a Context from its provider, passes it to
 * CacheModule.provideCityCache and rejects a null result.
 */
package ru.bribelia.restaurants.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.bribelia.restaurants.storage.city.CityCache;

public final class CityCacheFactory implements Factory<CityCache> {
  private final CacheModule module;

  private final Provider<Context> contextProvider;

  public CityCacheFactory(CacheModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public CityCache get() {
    // A new cache is built on every call. A null result throws NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(
        module.provideCityCache(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CityCache> create(CacheModule module, Provider<Context> contextProvider) {
    return new CityCacheFactory(module, contextProvider);
  }
}
