/*
 * Supplies UserCache objects for injection. get() fetches a Context from its provider, passes it
 * to CacheModule.provideUserCache and refuses a null result.
 */
package ru.bribelia.restaurants.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.bribelia.restaurants.storage.user.UserCache;

public final class UserCacheFactory implements Factory<UserCache> {
  private final CacheModule module;

  private final Provider<Context> contextProvider;

  public UserCacheFactory(CacheModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserCache get() {
    // A new cache every call. A null result is turned into a NullPointerException carrying the
    // message below.
    return Preconditions.checkNotNull(
        module.provideUserCache(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserCache> create(CacheModule module, Provider<Context> contextProvider) {
    return new UserCacheFactory(module, contextProvider);
  }
}
