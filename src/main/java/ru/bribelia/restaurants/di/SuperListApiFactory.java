/*
 * Produces a SuperListApi by passing the RetrofitBuilder from its provider to
 * ApiModule.provideSuperListApi and null-checking the result.
 */
package ru.bribelia.restaurants.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.bribelia.restaurants.storage.common.RetrofitBuilder;
import ru.bribelia.restaurants.storage.superlist.SuperListApi;

public final class SuperListApiFactory implements Factory<SuperListApi> {
  private final ApiModule module;
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  public SuperListApiFactory(
      ApiModule module, 
      Provider<RetrofitBuilder> retrofitBuilderProvider) {
    // The asserts take effect only when Java assertions are enabled, so without them a null module
    // or provider is only seen later, inside get.
    assert module != null;
    this.module = module;
    assert retrofitBuilderProvider != null;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public SuperListApi get() {    
    // Each get repeats the provider lookup and the module call, and a null SuperListApi throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideSuperListApi(retrofitBuilderProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SuperListApi> create(
      ApiModule module, 
      Provider<RetrofitBuilder> retrofitBuilderProvider) {    
    return new SuperListApiFactory(module, retrofitBuilderProvider);
  }
}
