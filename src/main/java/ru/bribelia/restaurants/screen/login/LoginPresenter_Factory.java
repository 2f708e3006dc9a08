/*
 * Supplies LoginPresenter instances. get() takes the LoginView and the LoginInteractor from their
 * providers, constructs a presenter with them, then passes it through the members injector, which
 * returns it; every call yields a new presenter. The constructor keeps the three dependencies, and
 * its asserts check for null only when assertions are enabled; create is a static wrapper for it.
 */
package ru.bribelia.restaurants.screen.login;

import dagger.internal.MembersInjectors;

import ru.bribelia.restaurants.domain.interactor.LoginInteractor;

public final class LoginPresenter_Factory implements dagger.internal.Factory<LoginPresenter> {
  private final dagger.MembersInjector<LoginPresenter> membersInjector;

  private final javax.inject.Provider<LoginView> viewProvider;

  private final javax.inject.Provider<LoginInteractor> interactorProvider;

  public LoginPresenter_Factory(
      dagger.MembersInjector<LoginPresenter> membersInjector,
      javax.inject.Provider<LoginView> viewProvider,
      javax.inject.Provider<LoginInteractor> interactorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
  }

  @Override
  public LoginPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new LoginPresenter(viewProvider.get(), interactorProvider.get()));
  }

  public static dagger.internal.Factory<LoginPresenter> create(
      dagger.MembersInjector<LoginPresenter> membersInjector,
      javax.inject.Provider<LoginView> viewProvider,
      javax.inject.Provider<LoginInteractor> interactorProvider) {
    return new LoginPresenter_Factory(membersInjector, viewProvider, interactorProvider);
  }
}
