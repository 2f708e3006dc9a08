/*
 * Builds a new SplashScreenPresenter on each get. Every constructor argument comes from its own
 * Provider, and the new instance is passed through membersInjector before it is returned. create
 * is a static shortcut for the constructor. The asserts check for non-null providers only when the
 * runtime has assertions enabled. Because get calls each provider anew, the scope of those
 * providers, not this class, decides whether dependencies are shared between presenters.
 */
package ru.bribelia.restaurants.screen.splash;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.domain.interactor.LoginInteractor;
import ru.bribelia.restaurants.domain.interactor.PushInteractor;
import ru.bribelia.restaurants.storage.city.CityStorage;
import ru.bribelia.restaurants.storage.gcm.GCMStorage;
import ru.bribelia.restaurants.storage.profile.ProfileStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;

public final class SplashScreenPresenterFactory implements Factory<SplashScreenPresenter> {
  /**
   * Applied after construction; MembersInjectors.injectMembers injects the presenter it was given
   * and returns that same instance.
   */
  private final MembersInjector<SplashScreenPresenter> membersInjector;

  /**
   * Supplies the screen that the presenter calls back for the animation and the host Activity.
   */
  private final Provider<SplashScreenView> viewProvider;

  private final Provider<CityStorage> cityStorageProvider;

  private final Provider<Navigator> settingsProvider;

  private final Provider<GCMStorage> gcmStorageProvider;

  private final Provider<LoginInteractor> loginInteractorProvider;

  private final Provider<ProfileStorage> profileStorageProvider;

  private final Provider<UserStorage> userStorageProvider;

  private final Provider<PushInteractor> pushInteractorProvider;

  public SplashScreenPresenterFactory(
      MembersInjector<SplashScreenPresenter> membersInjector,
      Provider<SplashScreenView> viewProvider,
      Provider<CityStorage> cityStorageProvider,
      Provider<Navigator> settingsProvider,
      Provider<GCMStorage> gcmStorageProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<PushInteractor> pushInteractorProvider) {
    // These are Java assert statements. With assertions disabled, a null provider is stored and
    // only fails later, with a NullPointerException in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert cityStorageProvider != null;
    this.cityStorageProvider = cityStorageProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert gcmStorageProvider != null;
    this.gcmStorageProvider = gcmStorageProvider;
    assert loginInteractorProvider != null;
    this.loginInteractorProvider = loginInteractorProvider;
    assert profileStorageProvider != null;
    this.profileStorageProvider = profileStorageProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
    assert pushInteractorProvider != null;
    this.pushInteractorProvider = pushInteractorProvider;
  }

  @Override
  public SplashScreenPresenter get() {
    // The argument order follows the presenter constructor, where settings comes after cityStorage
    // and profileStorage comes before userStorage. Because the types differ, a swapped pair fails
    // to compile.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SplashScreenPresenter(
            viewProvider.get(),
            cityStorageProvider.get(),
            settingsProvider.get(),
            gcmStorageProvider.get(),
            loginInteractorProvider.get(),
            profileStorageProvider.get(),
            userStorageProvider.get(),
            pushInteractorProvider.get()));
  }

  /**
   * Static entry point used instead of the constructor; it adds no checks beyond those in the
   * constructor.
   */
  public static Factory<SplashScreenPresenter> create(
      MembersInjector<SplashScreenPresenter> membersInjector,
      Provider<SplashScreenView> viewProvider,
      Provider<CityStorage> cityStorageProvider,
      Provider<Navigator> settingsProvider,
      Provider<GCMStorage> gcmStorageProvider,
      Provider<LoginInteractor> loginInteractorProvider,
      Provider<ProfileStorage> profileStorageProvider,
      Provider<UserStorage> userStorageProvider,
      Provider<PushInteractor> pushInteractorProvider) {
    return new SplashScreenPresenterFactory(
        membersInjector,
        viewProvider,
        cityStorageProvider,
        settingsProvider,
        gcmStorageProvider,
        loginInteractorProvider,
        profileStorageProvider,
        userStorageProvider,
        pushInteractorProvider);
  }
}
