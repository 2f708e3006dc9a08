/*
 * Builds ReservesCurrentInteractor instances for dependency injection. It keeps six Providers, and
 * on each get() it asks every one for its storage and passes them to the constructor in its
 * declared order. Nothing is cached, so each call returns a new interactor, and whether the
 * storages are shared depends on how their providers are scoped.
 */
package ru.bribelia.restaurants.domain.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bribelia.restaurants.storage.feature_toggle.FeatureStorage;
import ru.bribelia.restaurants.storage.gcm.GCMStorage;
import ru.bribelia.restaurants.storage.payture.PaytureStorage;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;

public final class ReservesCurrentInteractor_Factory implements Factory<ReservesCurrentInteractor> {
  private final Provider<ReserveStorage> reserveStorageProvider;
  private final Provider<RestaurantStorage> restaurantStorageProvider;
  private final Provider<UserStorage> userStorageProvider;
  private final Provider<GCMStorage> gcmStorageProvider;
  private final Provider<FeatureStorage> featureToggleProvider;
  private final Provider<PaytureStorage> paytureStorageProvider;

  public ReservesCurrentInteractor_Factory(
      Provider<ReserveStorage> reserveStorageProvider,
      Provider<RestaurantStorage> restaurantStorageProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<GCMStorage> gcmStorageProvider,
      Provider<FeatureStorage> featureToggleProvider,
      Provider<PaytureStorage> paytureStorageProvider) {
    // These asserts reject a null provider only when Java assertions are enabled; with assertions
    // off, a null provider fails later, inside get().
    assert reserveStorageProvider != null;
    this.reserveStorageProvider = reserveStorageProvider;
    assert restaurantStorageProvider != null;
    this.restaurantStorageProvider = restaurantStorageProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
    assert gcmStorageProvider != null;
    this.gcmStorageProvider = gcmStorageProvider;
    assert featureToggleProvider != null;
    this.featureToggleProvider = featureToggleProvider;
    assert paytureStorageProvider != null;
    this.paytureStorageProvider = paytureStorageProvider;
  }

  @Override
  public ReservesCurrentInteractor get() {
    // The argument order follows the constructor: reserve, restaurant, user, GCM, feature toggle,
    // Payture.
    return new ReservesCurrentInteractor(
        reserveStorageProvider.get(),
        restaurantStorageProvider.get(),
        userStorageProvider.get(),
        gcmStorageProvider.get(),
        featureToggleProvider.get(),
        paytureStorageProvider.get());
  }

  /**
   * Static shortcut to the constructor; it returns the factory as its Factory interface type.
   */
  public static Factory<ReservesCurrentInteractor> create(
      Provider<ReserveStorage> reserveStorageProvider,
      Provider<RestaurantStorage> restaurantStorageProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<GCMStorage> gcmStorageProvider,
      Provider<FeatureStorage> featureToggleProvider,
      Provider<PaytureStorage> paytureStorageProvider) {
    return new ReservesCurrentInteractor_Factory(
        reserveStorageProvider,
        restaurantStorageProvider,
        userStorageProvider,
        gcmStorageProvider,
        featureToggleProvider,
        paytureStorageProvider);
  }
}
