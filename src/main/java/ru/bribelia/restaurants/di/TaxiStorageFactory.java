/*
 * Supplies a TaxiStorage to Dagger by passing the TaxiApi from its provider to
 * StorageModule.createTaxiStorage on each get(), keeping no instance between calls.
 */
package ru.bribelia.restaurants.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.bribelia.restaurants.storage.taxi.TaxiApi;
import ru.bribelia.restaurants.storage.taxi.TaxiStorage;

public final class TaxiStorageFactory implements Factory<TaxiStorage> {
  private final StorageModule module;
  private final Provider<TaxiApi> apiProvider;

  public TaxiStorageFactory(
      StorageModule module,
      Provider<TaxiApi> apiProvider) {  
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public TaxiStorage get() {  
    // If the module returns null, checkNotNull throws NullPointerException with this message
    // rather than returning null.
    return Preconditions.checkNotNull(
        module.createTaxiStorage(apiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TaxiStorage> create(
      StorageModule module,
      Provider<TaxiApi> apiProvider) {  
    return new TaxiStorageFactory(module, apiProvider);
  }
}
