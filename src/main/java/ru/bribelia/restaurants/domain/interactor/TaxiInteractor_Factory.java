/*
 * Dagger Factory producing TaxiInteractor from five providers, passed in the order the
 * TaxiInteractor constructor takes them: location provider, context, reservation interactor, taxi
 * storage and city cache. get() asks every provider for a value on each call, so each call yields
 * a new interactor. create is a static way to obtain the same factory from a set of providers.
 */
package ru.bribelia.restaurants.domain.interactor;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.storage.city.CityCache;
import ru.bribelia.restaurants.storage.taxi.TaxiStorage;

public final class TaxiInteractor_Factory implements Factory<TaxiInteractor> {
  private final Provider<LocationProvider> locationStorageProvider;

  private final Provider<Context> contextProvider;

  private final Provider<ReservesCurrentInteractor> reservesCurrentInteractorProvider;

  private final Provider<TaxiStorage> taxiStorageProvider;

  private final Provider<CityCache> cityCacheProvider;

  public TaxiInteractor_Factory(
      Provider<LocationProvider> locationStorageProvider,
      Provider<Context> contextProvider,
      Provider<ReservesCurrentInteractor> reservesCurrentInteractorProvider,
      Provider<TaxiStorage> taxiStorageProvider,
      Provider<CityCache> cityCacheProvider) {
    // Checked only when JVM assertions are enabled; otherwise a null provider is stored and fails
    // later when get() calls it.
    assert locationStorageProvider != null;
    this.locationStorageProvider = locationStorageProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert reservesCurrentInteractorProvider != null;
    this.reservesCurrentInteractorProvider = reservesCurrentInteractorProvider;
    assert taxiStorageProvider != null;
    this.taxiStorageProvider = taxiStorageProvider;
    assert cityCacheProvider != null;
    this.cityCacheProvider = cityCacheProvider;
  }

  @Override
  public TaxiInteractor get() {
    // Each call constructs a fresh interactor; whether its dependencies are shared depends on what
    // the providers return.
    return new TaxiInteractor(
        locationStorageProvider.get(),
        contextProvider.get(),
        reservesCurrentInteractorProvider.get(),
        taxiStorageProvider.get(),
        cityCacheProvider.get());
  }

  public static Factory<TaxiInteractor> create(
      Provider<LocationProvider> locationStorageProvider,
      Provider<Context> contextProvider,
      Provider<ReservesCurrentInteractor> reservesCurrentInteractorProvider,
      Provider<TaxiStorage> taxiStorageProvider,
      Provider<CityCache> cityCacheProvider) {
    return new TaxiInteractor_Factory(
        locationStorageProvider,
        contextProvider,
        reservesCurrentInteractorProvider,
        taxiStorageProvider,
        cityCacheProvider);
  }
}
