/*
 * Supplies PaytureCache objects for injection. get() pulls a Context from its provider, passes it
 * to CacheModule.providePaytureCache and refuses a null result.
 */
package ru.bribelia.restaurants.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.bribelia.restaurants.storage.payture.PaytureCache;

public final class PaytureCacheFactory implements Factory<PaytureCache> {
  private final CacheModule module;

  private final Provider<Context> contextProvider;

  public PaytureCacheFactory(CacheModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PaytureCache get() {
    // Builds a new cache per call. A null from the module turns into a NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.providePaytureCache(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PaytureCache> create(
      CacheModule module, Provider<Context> contextProvider) {
    return new PaytureCacheFactory(module, contextProvider);
  }
}
