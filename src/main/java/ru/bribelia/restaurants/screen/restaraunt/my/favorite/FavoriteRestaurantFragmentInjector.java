/*
 * Sets a FavoriteRestaurantFragment's package-visible presenter field from a presenter provider;
 * create is a static shortcut to the constructor.
 */
package ru.bribelia.restaurants.screen.restaraunt.my.favorite;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class FavoriteRestaurantFragmentInjector implements MembersInjector<FavoriteRestaurantFragment> {
  private final Provider<FavoriteRestaurantPresenter> presenterProvider;

  public FavoriteRestaurantFragmentInjector(Provider<FavoriteRestaurantPresenter> presenterProvider) {    
    // The assert only checks when assertions are enabled, so otherwise a null provider is stored
    // and fails at the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FavoriteRestaurantFragment> create(Provider<FavoriteRestaurantPresenter> presenterProvider) {    
    return new FavoriteRestaurantFragmentInjector(presenterProvider);
  }

  /**
   * Injects the members into the instance.
   */
  @Override
  public void injectMembers(FavoriteRestaurantFragment instance) {    
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so injecting again overwrites the presenter.
    instance.presenter = presenterProvider.get();
  }
}
