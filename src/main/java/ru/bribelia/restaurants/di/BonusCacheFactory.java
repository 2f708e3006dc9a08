/*
 * Supplies BonusCache objects for injection. get() fetches a Context from its provider, hands it
 * to CacheModule.provideBonusCache and refuses a null result.
 */
package ru.bribelia.restaurants.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.bribelia.restaurants.storage.bonus.BonusCache;

public final class BonusCacheFactory implements Factory<BonusCache> {
  private final CacheModule module;

  private final Provider<Context> contextProvider;

  public BonusCacheFactory(CacheModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public BonusCache get() {
    // Each call asks for a Context again and builds a new cache. A null cache becomes a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.provideBonusCache(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BonusCache> create(CacheModule module, Provider<Context> contextProvider) {
    return new BonusCacheFactory(module, contextProvider);
  }
}
