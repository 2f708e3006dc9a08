/*
 * Dagger members injector that fills TabActivity's presenter field from a MenuPresenter provider.
 * create wraps the constructor, and injectMembers rejects a null target with NullPointerException
 * and otherwise calls the provider's get on each injection.
 */
package ru.bribelia.restaurants.screen.menu;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TabActivityMembersInjector implements MembersInjector<TabActivity> {
  private final Provider<MenuPresenter> presenterProvider;

  public TabActivityMembersInjector(Provider<MenuPresenter> presenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is accepted
    // here.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<TabActivity> create(Provider<MenuPresenter> presenterProvider) {
    return new TabActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(TabActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
