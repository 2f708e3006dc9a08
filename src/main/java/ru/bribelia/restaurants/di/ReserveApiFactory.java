/*
 * Produces a ReserveApi from a RetrofitBuilder supplied by its provider, handed to
 * ApiModule.provideReserveApi, with the result null-checked before it is returned.
 */
package ru.bribelia.restaurants.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.bribelia.restaurants.storage.common.RetrofitBuilder;
import ru.bribelia.restaurants.storage.reserves.ReserveApi;

public final class ReserveApiFactory implements Factory<ReserveApi> {
  private final ApiModule module;
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  public ReserveApiFactory(
      ApiModule module, 
      Provider<RetrofitBuilder> retrofitBuilderProvider) {
    // These checks take effect only with Java assertions enabled; otherwise a null argument is
    // kept and fails later in get.
    assert module != null;
    this.module = module;
    assert retrofitBuilderProvider != null;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public ReserveApi get() {    
    // A new builder lookup and module call happen on every get, and a null ReserveApi throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideReserveApi(retrofitBuilderProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReserveApi> create(
      ApiModule module, 
      Provider<RetrofitBuilder> retrofitBuilderProvider) {    
    return new ReserveApiFactory(module, retrofitBuilderProvider);
  }
}
