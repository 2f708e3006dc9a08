/*
 * Dagger factory that builds a new PushwooshManager on every get call. It pulls the context, the
 * endpoint configuration manager and the SafeRunner from their providers at that moment rather
 * than when the factory is built. create is the static entry point that wires in the three
 * providers.
 */
package ru.bribelia.restaurants.storage.gcm;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bribelia.restaurants.storage.endpoints.EndpointsConfigurationManager;
import ru.bribelia.restaurants.utils.SafeRunner;

public final class PushwooshManager_Factory implements Factory<PushwooshManager> {
  private final Provider<Context> contextProvider;

  private final Provider<EndpointsConfigurationManager> endpointsConfigurationManagerProvider;

  private final Provider<SafeRunner> handlerProvider;

  public PushwooshManager_Factory(
      Provider<Context> contextProvider,
      Provider<EndpointsConfigurationManager> endpointsConfigurationManagerProvider,
      Provider<SafeRunner> handlerProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later, at get.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert endpointsConfigurationManagerProvider != null;
    this.endpointsConfigurationManagerProvider = endpointsConfigurationManagerProvider;
    assert handlerProvider != null;
    this.handlerProvider = handlerProvider;
  }

  /**
   * Nothing is cached here, so two get calls return two separate managers, each holding whatever
   * the providers return at that time.
   */
  @Override
  public PushwooshManager get() {
    return new PushwooshManager(
        contextProvider.get(),
        endpointsConfigurationManagerProvider.get(),
        handlerProvider.get());
  }

  public static Factory<PushwooshManager> create(
      Provider<Context> contextProvider,
      Provider<EndpointsConfigurationManager> endpointsConfigurationManagerProvider,
      Provider<SafeRunner> handlerProvider) {
    return new PushwooshManager_Factory(
        contextProvider, endpointsConfigurationManagerProvider, handlerProvider);
  }
}
