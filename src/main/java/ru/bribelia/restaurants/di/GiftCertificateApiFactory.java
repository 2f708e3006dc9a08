/*
 * Produces a GiftCertificateApi for Dagger by taking a RetrofitBuilder from its provider and
 * passing it to ApiModule.provideGiftCertificateApi on each get(); no result is kept between
 * calls.
 */
package ru.bribelia.restaurants.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.bribelia.restaurants.storage.common.RetrofitBuilder;
import ru.bribelia.restaurants.storage.gift_certificates.GiftCertificateApi;

public final class GiftCertificateApiFactory implements Factory<GiftCertificateApi> {
  private final ApiModule apiModule;
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  public GiftCertificateApiFactory(
      ApiModule apiModule,
      Provider<RetrofitBuilder> retrofitBuilderProvider) {  
    assert apiModule != null;
    this.apiModule = apiModule;
    assert retrofitBuilderProvider != null;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public GiftCertificateApi get() {  
    // Preconditions.checkNotNull throws NullPointerException with the given message when the
    // module returns null, so a null never reaches the code being injected.
    return Preconditions.checkNotNull(
        apiModule.provideGiftCertificateApi(retrofitBuilderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GiftCertificateApi> create(
      ApiModule apiModule,
      Provider<RetrofitBuilder> retrofitBuilderProvider) {  
    return new GiftCertificateApiFactory(apiModule, retrofitBuilderProvider);
  }
}
