/*
 * Dagger Factory that builds RestaurantCardInteractor from six providers, one per storage
 * dependency. get() pulls a value from every provider on each call and passes them to the
 * package-private constructor in the order it declares them. create wraps a set of providers into
 * a factory, while newRestaurantCardInteractor builds an instance from ready dependencies with no
 * providers involved. Living in the interactor's package is what lets it reach that constructor.
 */
package ru.bribelia.restaurants.domain.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bribelia.restaurants.storage.bonus.BonusStorage;
import ru.bribelia.restaurants.storage.feature_toggle.FeatureStorage;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.review.ReviewStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;

public final class RestaurantCardInteractor_Factory implements Factory<RestaurantCardInteractor> {
  private final Provider<UserStorage> userStorageProvider;

  private final Provider<RestaurantStorage> restaurantStorageProvider;

  private final Provider<ReserveStorage> reserveStorageProvider;

  private final Provider<BonusStorage> bonusStorageProvider;

  private final Provider<ReviewStorage> reviewStorageProvider;

  private final Provider<FeatureStorage> featureToggleProvider;

  public RestaurantCardInteractor_Factory(
      Provider<UserStorage> userStorageProvider,
      Provider<RestaurantStorage> restaurantStorageProvider,
      Provider<ReserveStorage> reserveStorageProvider,
      Provider<BonusStorage> bonusStorageProvider,
      Provider<ReviewStorage> reviewStorageProvider,
      Provider<FeatureStorage> featureToggleProvider) {
    // These null checks run only when JVM assertions are enabled; otherwise a null provider is
    // stored and fails later when get() calls it.
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
    assert restaurantStorageProvider != null;
    this.restaurantStorageProvider = restaurantStorageProvider;
    assert reserveStorageProvider != null;
    this.reserveStorageProvider = reserveStorageProvider;
    assert bonusStorageProvider != null;
    this.bonusStorageProvider = bonusStorageProvider;
    assert reviewStorageProvider != null;
    this.reviewStorageProvider = reviewStorageProvider;
    assert featureToggleProvider != null;
    this.featureToggleProvider = featureToggleProvider;
  }

  @Override
  public RestaurantCardInteractor get() {
    // Each call builds a new interactor; whether storages are shared between interactors depends
    // on what the providers return.
    return new RestaurantCardInteractor(
        userStorageProvider.get(),
        restaurantStorageProvider.get(),
        reserveStorageProvider.get(),
        bonusStorageProvider.get(),
        reviewStorageProvider.get(),
        featureToggleProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, typed as the Factory interface.
   */
  public static Factory<RestaurantCardInteractor> create(
      Provider<UserStorage> userStorageProvider,
      Provider<RestaurantStorage> restaurantStorageProvider,
      Provider<ReserveStorage> reserveStorageProvider,
      Provider<BonusStorage> bonusStorageProvider,
      Provider<ReviewStorage> reviewStorageProvider,
      Provider<FeatureStorage> featureToggleProvider) {
    return new RestaurantCardInteractor_Factory(
        userStorageProvider,
        restaurantStorageProvider,
        reserveStorageProvider,
        bonusStorageProvider,
        reviewStorageProvider,
        featureToggleProvider);
  }

  /**
   * Builds directly from the given dependencies without going through providers.
   */
  public static RestaurantCardInteractor newRestaurantCardInteractor(
      UserStorage userStorage,
      RestaurantStorage restaurantStorage,
      ReserveStorage reserveStorage,
      BonusStorage bonusStorage,
      ReviewStorage reviewStorage,
      FeatureStorage featureToggle) {
    return new RestaurantCardInteractor(
        userStorage,
        restaurantStorage,
        reserveStorage,
        bonusStorage,
        reviewStorage,
        featureToggle);
  }
}
