/*
 * Wraps ApiModule.createEndpointsConfigurationFactory as a Dagger Factory that takes no other
 * inputs and calls the module anew on every get().
 */
package ru.bribelia.restaurants.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.bribelia.restaurants.storage.endpoints.EndpointsConfigurationFactory;

public final class EndpointsConfigurationFactoryProvider implements Factory<EndpointsConfigurationFactory> {
  private final ApiModule apiModule;

  public EndpointsConfigurationFactoryProvider(
      ApiModule apiModule) {  
    assert apiModule != null;
    this.apiModule = apiModule;
  }

  @Override
  public EndpointsConfigurationFactory get() {  
    // A null from the module becomes a NullPointerException carrying this message, so callers
    // never receive null.
    return Preconditions.checkNotNull(
        apiModule.createEndpointsConfigurationFactory(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EndpointsConfigurationFactory> create(
      ApiModule apiModule) {  
    return new EndpointsConfigurationFactoryProvider(apiModule);
  }
}
