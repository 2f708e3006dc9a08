/*
 * Supplies a PromoCertificatesStorage by taking a PromoCertificatesApi and a
 * PromoCertificatesMapper from their providers and passing them, API first, to the package-private
 * StorageModule.createPromoCertificatesStorage, which returns a new PromoCertificatesStorageImpl.
 * The factory holds only providers, so each get() triggers fresh provider lookups and a new
 * storage.
 */
package ru.bribelia.restaurants.di;

import ru.bribelia.restaurants.storage.promo_certificates.PromoCertificatesApi;
import ru.bribelia.restaurants.storage.promo_certificates.PromoCertificatesMapper;
import ru.bribelia.restaurants.storage.promo_certificates.PromoCertificatesStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PromoCertificatesStorageFactory implements Factory<PromoCertificatesStorage> {
  private final StorageModule module;
  private final Provider<PromoCertificatesApi> apiProvider;
  private final Provider<PromoCertificatesMapper> mapperProvider;

  public PromoCertificatesStorageFactory(
      StorageModule module,
      Provider<PromoCertificatesApi> apiProvider,
      Provider<PromoCertificatesMapper> mapperProvider) {  
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public PromoCertificatesStorage get() {  
    return Preconditions.checkNotNull(
        module.createPromoCertificatesStorage(apiProvider.get(), mapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point returning the Factory interface type; it only forwards to the constructor,
   * so the same non-null requirements apply.
   */
  public static Factory<PromoCertificatesStorage> create(
      StorageModule module,
      Provider<PromoCertificatesApi> apiProvider,
      Provider<PromoCertificatesMapper> mapperProvider) {  
    return new PromoCertificatesStorageFactory(module, apiProvider, mapperProvider);
  }
}
