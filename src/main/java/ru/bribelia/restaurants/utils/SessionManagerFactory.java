/*
 * Dagger factory that builds a new SessionManager on each get(), taking the Context from the
 * injected provider at that call and not at construction.
 */
package ru.bribelia.restaurants.utils;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SessionManagerFactory implements Factory<SessionManager> {

  private final Provider<Context> contextProvider;

  public SessionManagerFactory(Provider<Context> contextProvider) {
    // This check runs only when JVM assertions are enabled.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionManager get() {
    return new SessionManager(contextProvider.get());
  }

  public static Factory<SessionManager> create(Provider<Context> contextProvider) {
    return new SessionManagerFactory(contextProvider);
  }
}
