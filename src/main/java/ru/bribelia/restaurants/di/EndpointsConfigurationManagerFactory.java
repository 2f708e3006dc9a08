/*
 * Builds an EndpointsConfigurationManager for Dagger by passing an Android Context and an
 * EndpointsConfigurationFactory, both drawn from providers, to
 * ApiModule.createEndpointsConfigurationManager. The factory holds no instance of its own, so
 * every get() asks both providers again and calls the module again.
 */
package ru.bribelia.restaurants.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.bribelia.restaurants.storage.endpoints.EndpointsConfigurationFactory;
import ru.bribelia.restaurants.storage.endpoints.EndpointsConfigurationManager;

public final class EndpointsConfigurationManagerFactory implements Factory<EndpointsConfigurationManager> {
  private final ApiModule apiModule;
  private final Provider<Context> contextProvider;
  private final Provider<EndpointsConfigurationFactory> factoryProvider;

  public EndpointsConfigurationManagerFactory(
      ApiModule apiModule,
      Provider<Context> contextProvider,
      Provider<EndpointsConfigurationFactory> factoryProvider) {  
    assert apiModule != null;
    this.apiModule = apiModule;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert factoryProvider != null;
    this.factoryProvider = factoryProvider;
  }

  @Override
  public EndpointsConfigurationManager get() {  
    // Java evaluates the arguments left to right, so the Context provider is asked before the
    // factory provider. An exception from either stops the module call, and a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(
        apiModule.createEndpointsConfigurationManager(contextProvider.get(), factoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EndpointsConfigurationManager> create(
      ApiModule apiModule,
      Provider<Context> contextProvider,
      Provider<EndpointsConfigurationFactory> factoryProvider) {  
    return new EndpointsConfigurationManagerFactory(apiModule, contextProvider, factoryProvider);
  }
}
