/*
 * Supplies the SessionManager for injection by passing a Context from its provider into
 * AppModule.createPreferences. A null result is rejected rather than injected.
 */
package ru.bribelia.restaurants.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.bribelia.restaurants.utils.SessionManager;

public final class UtilsFactory implements Factory<SessionManager> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public UtilsFactory(AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionManager get() {
    // The module is called anew on each get(), so whether callers share one SessionManager is
    // decided by createPreferences or by whatever wraps this factory.
    return Preconditions.checkNotNull(
        module.createPreferences(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SessionManager> create(
      AppModule module, Provider<Context> contextProvider) {
    return new UtilsFactory(module, contextProvider);
  }
}
