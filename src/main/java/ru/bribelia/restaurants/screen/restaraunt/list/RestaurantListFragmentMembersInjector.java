/*
 * Dagger members injector for RestaurantListFragment: each injectMembers call takes a presenter
 * from the provider and assigns it to the fragment's restaurantListPresenter field.
 */
package ru.bribelia.restaurants.screen.restaraunt.list;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RestaurantListFragmentMembersInjector implements MembersInjector<RestaurantListFragment> {
  private final Provider<RestaurantListPresenter> presenterProvider;

  public RestaurantListFragmentMembersInjector(Provider<RestaurantListPresenter> presenterProvider) {  
    // The assert runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RestaurantListFragment instance) {
    // A null fragment fails at once with a NullPointerException, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.restaurantListPresenter = presenterProvider.get();
  }

  public static MembersInjector<RestaurantListFragment> create(Provider<RestaurantListPresenter> presenterProvider) {  
      return new RestaurantListFragmentMembersInjector(presenterProvider);
  }
}
