/*
 * Supplies CallbackManager instances for injection. Each get() delegates to CallbackModule with no
 * caching, and a null result is turned into a NullPointerException carrying the given message.
 */
package ru.bribelia.restaurants.di.login;

import com.facebook.CallbackManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CallbackManagerFactory implements Factory<CallbackManager> {
  private final CallbackModule module;

  public CallbackManagerFactory(CallbackModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CallbackManager get() {
    return Preconditions.checkNotNull(module.provideCallbackManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CallbackManager> create(CallbackModule module) {
    return new CallbackManagerFactory(module);
  }
}
