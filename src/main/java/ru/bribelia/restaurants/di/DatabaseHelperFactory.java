/*
 * Supplies the DatabaseHelper that the database-backed cache factories consume. It fetches a
 * Context and delegates to CacheModule.provideDatabaseHelper.
 */
package ru.bribelia.restaurants.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.bribelia.restaurants.storage.common.DatabaseHelper;

public final class DatabaseHelperFactory implements Factory<DatabaseHelper> {
  private final CacheModule module;

  private final Provider<Context> contextProvider;

  public DatabaseHelperFactory(CacheModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseHelper get() {
    // Every get() goes through provideDatabaseHelper, so each call adds to ORMLite's usage count
    // for the helper even though the same helper comes back.
    return Preconditions.checkNotNull(
        module.provideDatabaseHelper(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DatabaseHelper> create(
      CacheModule module, Provider<Context> contextProvider) {
    return new DatabaseHelperFactory(module, contextProvider);
  }
}
