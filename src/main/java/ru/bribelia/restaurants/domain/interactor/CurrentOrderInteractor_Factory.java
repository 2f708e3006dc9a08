/*
 * Dagger factory that builds a CurrentOrderInteractor from providers of its two storages; get
 * creates a new instance on each call, pulling fresh values from the providers.
 */
package ru.bribelia.restaurants.domain.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bribelia.restaurants.storage.payture.PaytureStorage;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;

public final class CurrentOrderInteractor_Factory implements Factory<CurrentOrderInteractor> {
  private final Provider<PaytureStorage> paytureStorageProvider;
  private final Provider<ReserveStorage> reserveStorageProvider;

  public CurrentOrderInteractor_Factory(
      Provider<PaytureStorage> paytureStorageProvider,
      Provider<ReserveStorage> reserveStorageProvider) { 
    // These asserts run only when the JVM enables assertions; otherwise null providers are stored
    // and fail later in get.
    assert paytureStorageProvider != null;
    this.paytureStorageProvider = paytureStorageProvider;
    assert reserveStorageProvider != null;
    this.reserveStorageProvider = reserveStorageProvider;
  }

  @Override
  public CurrentOrderInteractor get() {  
    // Arguments are passed in the constructor's order: payment storage, then reserve storage.
    return new CurrentOrderInteractor(paytureStorageProvider.get(), reserveStorageProvider.get());
  }

  public static Factory<CurrentOrderInteractor> create(
      Provider<PaytureStorage> paytureStorageProvider,
      Provider<ReserveStorage> reserveStorageProvider) {  
    return new CurrentOrderInteractor_Factory(paytureStorageProvider, reserveStorageProvider);
  }
}
