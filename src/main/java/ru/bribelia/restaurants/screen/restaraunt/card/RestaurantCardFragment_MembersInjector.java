/*
 * Fills the presenter field of a RestaurantCardFragment through Dagger's MembersInjector contract,
 * using a Provider fixed at construction.
 */
package ru.bribelia.restaurants.screen.restaraunt.card;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RestaurantCardFragment_MembersInjector implements MembersInjector<RestaurantCardFragment> {
  private final Provider<RestaurantCardPresenter> presenterProvider;

  public RestaurantCardFragment_MembersInjector(Provider<RestaurantCardPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RestaurantCardFragment> create(Provider<RestaurantCardPresenter> presenterProvider) {  
      return new RestaurantCardFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RestaurantCardFragment instance) {  
    // A null target is rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so whether the same presenter comes back depends
    // on that provider.
    instance.presenter = presenterProvider.get();
  }

}
