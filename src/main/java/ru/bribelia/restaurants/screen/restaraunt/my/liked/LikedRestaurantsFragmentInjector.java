/*
 * Fills a LikedRestaurantsFragment's presenter field from a Provider; the static create method
 * only calls the constructor.
 */
package ru.bribelia.restaurants.screen.restaraunt.my.liked;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class LikedRestaurantsFragmentInjector implements MembersInjector<LikedRestaurantsFragment> {
  private final Provider<LikedRestaurantsPresenter> presenterProvider;

  public LikedRestaurantsFragmentInjector(Provider<LikedRestaurantsPresenter> presenterProvider) {    
    // Checked only with assertions enabled; otherwise a null provider fails at the first
    // injectMembers.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LikedRestaurantsFragment> create(Provider<LikedRestaurantsPresenter> presenterProvider) {    
    return new LikedRestaurantsFragmentInjector(presenterProvider);
  }

  /**
   * Injects the members into the instance.
   */
  @Override
  public void injectMembers(LikedRestaurantsFragment instance) {    
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes the provider's current result and overwrites whatever presenter was set
    // before.
    instance.presenter = presenterProvider.get();
  }
}
