/*
 * Creates ReservesHistoryPresenter instances for dependency injection. Each get() pulls one value
 * from each of the five providers, passes them to the presenter's constructor, then runs the
 * members injector on the new object; nothing is cached here, so each call yields a new presenter.
 * create is a static shorthand for the constructor.
 */
package ru.bribelia.restaurants.screen.reserves.history;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;

public final class ReservesHistoryPresenterFactory implements Factory<ReservesHistoryPresenter> {
  private final MembersInjector<ReservesHistoryPresenter> membersInjector;
  private final Provider<ReservesHistoryView> viewProvider;
  private final Provider<Navigator> navigatorProvider;
  private final Provider<ReserveStorage> reserveStorageProvider;
  private final Provider<UserStorage> userStorageProvider;
  private final Provider<RestaurantStorage> restaurantStorageProvider;

  public ReservesHistoryPresenterFactory(
      MembersInjector<ReservesHistoryPresenter> membersInjector,
      Provider<ReservesHistoryView> viewProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ReserveStorage> reserveStorageProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<RestaurantStorage> restaurantStorageProvider) {
    // These asserts reject null providers only when the JVM runs with assertions enabled;
    // otherwise a null is stored and fails later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert reserveStorageProvider != null;
    this.reserveStorageProvider = reserveStorageProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
    assert restaurantStorageProvider != null;
    this.restaurantStorageProvider = restaurantStorageProvider;
  }

  @Override
  public ReservesHistoryPresenter get() {
    // Argument order follows the presenter's constructor, which takes userStorage before
    // restaurantStorage, unlike the field order here.
    return MembersInjectors.injectMembers(membersInjector, new ReservesHistoryPresenter(viewProvider.get(), navigatorProvider.get(), reserveStorageProvider.get(), userStorageProvider.get(), restaurantStorageProvider.get()));
  }

  public static Factory<ReservesHistoryPresenter> create(
      MembersInjector<ReservesHistoryPresenter> membersInjector,
      Provider<ReservesHistoryView> viewProvider,
      Provider<Navigator> navigatorProvider,
      Provider<ReserveStorage> reserveStorageProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<RestaurantStorage> restaurantStorageProvider) {
    return new ReservesHistoryPresenterFactory(membersInjector, viewProvider, navigatorProvider, reserveStorageProvider, userStorageProvider, restaurantStorageProvider);
  }
}
