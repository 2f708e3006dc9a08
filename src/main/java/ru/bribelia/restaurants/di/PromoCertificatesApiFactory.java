/*
 * Exposes ApiModule.providePromoCertificatesApi as a Dagger Factory whose only input is a
 * RetrofitBuilder provider. Every get() asks that provider and the module afresh and rejects a
 * null result with NullPointerException.
 */
package ru.bribelia.restaurants.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.bribelia.restaurants.storage.common.RetrofitBuilder;
import ru.bribelia.restaurants.storage.promo_certificates.PromoCertificatesApi;

public final class PromoCertificatesApiFactory implements Factory<PromoCertificatesApi> {
  private final ApiModule apiModule;
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  public PromoCertificatesApiFactory(
      ApiModule apiModule,
      Provider<RetrofitBuilder> retrofitBuilderProvider) {  
    assert apiModule != null;
    this.apiModule = apiModule;
    assert retrofitBuilderProvider != null;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public PromoCertificatesApi get() {  
    return Preconditions.checkNotNull(
        apiModule.providePromoCertificatesApi(retrofitBuilderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory on each call; two factories built from the same module and provider
   * behave alike but are separate objects.
   */
  public static Factory<PromoCertificatesApi> create(
      ApiModule apiModule,
      Provider<RetrofitBuilder> retrofitBuilderProvider) {  
    return new PromoCertificatesApiFactory(apiModule, retrofitBuilderProvider);
  }
}
