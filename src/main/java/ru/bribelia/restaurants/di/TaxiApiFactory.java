/*
 * Produces a TaxiApi by asking its provider for a RetrofitBuilder and handing it to
 * ApiModule.provideTaxiApi, rejecting a null result.
 */
package ru.bribelia.restaurants.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.bribelia.restaurants.storage.common.RetrofitBuilder;
import ru.bribelia.restaurants.storage.taxi.TaxiApi;

public final class TaxiApiFactory implements Factory<TaxiApi> {
  private final ApiModule module;
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  public TaxiApiFactory(
      ApiModule module, 
      Provider<RetrofitBuilder> retrofitBuilderProvider) {
    // These asserts are checked only when Java assertions are enabled; a null argument otherwise
    // fails later, inside get.
    assert module != null;
    this.module = module;
    assert retrofitBuilderProvider != null;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public TaxiApi get() {    
    // Nothing is cached here: each get fetches a builder, calls the module again, and throws
    // NullPointerException if the module returns null.
    return Preconditions.checkNotNull(
        module.provideTaxiApi(retrofitBuilderProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaxiApi> create(
      ApiModule module, 
      Provider<RetrofitBuilder> retrofitBuilderProvider) {    
    return new TaxiApiFactory(module, retrofitBuilderProvider);
  }
}
