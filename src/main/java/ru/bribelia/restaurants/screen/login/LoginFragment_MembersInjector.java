/*
 * Injects a LoginPresenter into LoginFragment's presenter field. A null fragment triggers
 * NullPointerException before the provider is touched; otherwise the provider is queried once per
 * call and its result is stored. create is a static wrapper for the constructor.
 */
package ru.bribelia.restaurants.screen.login;

public final class LoginFragment_MembersInjector implements dagger.MembersInjector<LoginFragment> {
  private final javax.inject.Provider<LoginPresenter> presenterProvider;

  public LoginFragment_MembersInjector(javax.inject.Provider<LoginPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<LoginFragment> create(
      javax.inject.Provider<LoginPresenter> presenterProvider) {
    return new LoginFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
