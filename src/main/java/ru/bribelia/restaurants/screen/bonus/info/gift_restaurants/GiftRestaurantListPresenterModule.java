/*
 * Implements Dagger's Factory for the gift-certificate presenter, keeping one Provider per
 * constructor argument plus a MembersInjector. The static create method is a shortcut to the
 * constructor. The class declares no provides methods; it only builds presenter instances on
 * demand.
 */
package ru.bribelia.restaurants.screen.bonus.info.gift_restaurants;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;

/**
 * Builds the presenter through its constructor, then runs member injection on the new instance.
 * Each get() creates a new presenter.
 */
public final class GiftRestaurantListPresenterModule implements Factory<GiftCertificateRestaurantListPresenter> {
  /**
   * Member injection is applied after construction, so any injected fields or methods on the
   * presenter are filled only once the constructor has returned. The constructor must not rely on
   * them.
   */
  private final MembersInjector<GiftCertificateRestaurantListPresenter> membersInjector;
  private final Provider<GiftCertificateRestaurantListView> viewProvider;
  private final Provider<LocationProvider> locationProvider;
  private final Provider<RestaurantStorage> restaurantStorageProvider;
  private final Provider<Navigator> navigatorProvider;

  public GiftRestaurantListPresenterModule(
      MembersInjector<GiftCertificateRestaurantListPresenter> membersInjector,
      Provider<GiftCertificateRestaurantListView> viewProvider,
      Provider<LocationProvider> locationProvider,
      Provider<RestaurantStorage> restaurantStorageProvider,
      Provider<Navigator> navigatorProvider) {
    this.membersInjector = membersInjector;
    this.viewProvider = viewProvider;
    this.locationProvider = locationProvider;
    this.restaurantStorageProvider = restaurantStorageProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public GiftCertificateRestaurantListPresenter get() {
    // The providers are called in the constructor's parameter order (view, location, storage,
    // navigator) on every get(). Unscoped providers therefore supply new dependencies each time,
    // while scoped ones return their shared instance.
    return MembersInjectors.injectMembers(
        membersInjector,
        new GiftCertificateRestaurantListPresenter(
            viewProvider.get(), locationProvider.get(), restaurantStorageProvider.get(), navigatorProvider.get()));
  }

  /**
   * Static entry point used instead of the constructor. It checks nothing, so a null provider
   * fails only later, when get() calls it.
   */
  public static Factory<GiftCertificateRestaurantListPresenter> create(
      MembersInjector<GiftCertificateRestaurantListPresenter> membersInjector,
      Provider<GiftCertificateRestaurantListView> viewProvider,
      Provider<LocationProvider> locationProvider,
      Provider<RestaurantStorage> restaurantStorageProvider,
      Provider<Navigator> navigatorProvider) {
    return new GiftRestaurantListPresenterModule(
        membersInjector, viewProvider, locationProvider, restaurantStorageProvider, navigatorProvider);
  }
}
