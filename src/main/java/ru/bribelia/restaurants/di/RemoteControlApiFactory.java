/*
 * Produces a RemoteControlApi by asking its provider for a RetrofitBuilder, passing it to
 * ApiModule.provideRemoteControlApi and null-checking the result.
 */
package ru.bribelia.restaurants.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.bribelia.restaurants.storage.common.RetrofitBuilder;
import ru.bribelia.restaurants.storage.feature_toggle.impl.RemoteControlApi;

public final class RemoteControlApiFactory implements Factory<RemoteControlApi> {
  private final ApiModule module;
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  public RemoteControlApiFactory(
      ApiModule module, 
      Provider<RetrofitBuilder> retrofitBuilderProvider) {
    // The asserts guard the arguments only when Java assertions are enabled, and a null module
    // otherwise fails inside get.
    assert module != null;
    this.module = module;
    assert retrofitBuilderProvider != null;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public RemoteControlApi get() {    
    // Both the builder lookup and the module call repeat on each get, so any sharing of instances
    // comes from the provider or the module, not from this class.
    return Preconditions.checkNotNull(
        module.provideRemoteControlApi(retrofitBuilderProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RemoteControlApi> create(
      ApiModule module, 
      Provider<RetrofitBuilder> retrofitBuilderProvider) {    
    return new RemoteControlApiFactory(module, retrofitBuilderProvider);
  }
}
