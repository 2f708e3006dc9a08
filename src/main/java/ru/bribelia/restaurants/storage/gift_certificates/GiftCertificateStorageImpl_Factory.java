/*
 * Dagger factory that assembles GiftCertificateStorageImpl from an API provider and a mapper
 * provider. It asks both providers on every get call, so each call yields a separate storage
 * instance.
 */
package ru.bribelia.restaurants.storage.gift_certificates;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GiftCertificateStorageImpl_Factory implements Factory<GiftCertificateStorageImpl> {
  private final Provider<GiftCertificateApi> apiProvider;

  private final Provider<CertificateMapper> certificateMapperProvider;

  public GiftCertificateStorageImpl_Factory(
      Provider<GiftCertificateApi> apiProvider,
      Provider<CertificateMapper> certificateMapperProvider) {
    // These null checks take effect only when Java assertions are enabled; otherwise a null
    // provider fails at the first get call.
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert certificateMapperProvider != null;
    this.certificateMapperProvider = certificateMapperProvider;
  }

  @Override
  public GiftCertificateStorageImpl get() {
    return new GiftCertificateStorageImpl(apiProvider.get(), certificateMapperProvider.get());
  }

  public static Factory<GiftCertificateStorageImpl> create(
      Provider<GiftCertificateApi> apiProvider,
      Provider<CertificateMapper> certificateMapperProvider) {
    return new GiftCertificateStorageImpl_Factory(apiProvider, certificateMapperProvider);
  }
}
