/*
 * Supplies a GiftCertificateStorage by taking a GiftCertificateApi and a CertificateMapper from
 * their providers and passing them to the package-private
 * StorageModule.createGiftCertificateStorage, which wraps them in a new
 * GiftCertificateStorageImpl. No instance is cached here, so each get() asks both providers again
 * and returns a distinct storage.
 */
package ru.bribelia.restaurants.di;

import ru.bribelia.restaurants.storage.gift_certificates.CertificateMapper;
import ru.bribelia.restaurants.storage.gift_certificates.GiftCertificateApi;
import ru.bribelia.restaurants.storage.gift_certificates.GiftCertificateStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GiftCertificateStorageFactory implements Factory<GiftCertificateStorage> {
  private final StorageModule module;
  private final Provider<GiftCertificateApi> apiProvider;
  private final Provider<CertificateMapper> mapperProvider;

  public GiftCertificateStorageFactory(
      StorageModule module,
      Provider<GiftCertificateApi> apiProvider,
      Provider<CertificateMapper> mapperProvider) {  
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public GiftCertificateStorage get() {  
    // The null check keeps the injector contract: a null from the module throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.createGiftCertificateStorage(apiProvider.get(), mapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GiftCertificateStorage> create(
      StorageModule module,
      Provider<GiftCertificateApi> apiProvider,
      Provider<CertificateMapper> mapperProvider) {  
    return new GiftCertificateStorageFactory(module, apiProvider, mapperProvider);
  }
}
