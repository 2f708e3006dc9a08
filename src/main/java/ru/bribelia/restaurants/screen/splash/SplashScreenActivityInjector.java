/*
 * Assigns the presenter field of a SplashScreenActivity from a Provider. The activity's component
 * calls injectMembers, and create is a static shortcut for the constructor.
 */
package ru.bribelia.restaurants.screen.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreenActivityInjector implements MembersInjector<SplashScreenActivity> {
  private final Provider<SplashScreenPresenter> presenterProvider;

  public SplashScreenActivityInjector(Provider<SplashScreenPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SplashScreenActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get on each injection, so whether presenters are shared depends on the provider's
    // scope.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SplashScreenActivity> create(
      Provider<SplashScreenPresenter> presenterProvider) {
    return new SplashScreenActivityInjector(presenterProvider);
  }
}
