/*
 * Fills the presenter field of MainFragment. inject takes a fresh value from the provider on each
 * call and throws NullPointerException for a null fragment; injectMembers casts any object to
 * MainFragment first.
 */
package ru.bribelia.restaurants.screen.main;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector {
  private final Provider<MainPresenter> presenterProvider;

  @Override
public void injectMembers(Object instance) {
    inject((MainFragment) instance);
  }

  /**
   * The assert runs only when assertions are enabled; otherwise a null provider fails later, in
   * inject.
   */
  public MainFragment_MembersInjector(Provider<MainPresenter> presenterProvider) {  assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MainFragment> create(Provider<MainPresenter> presenterProvider) {    return new MainFragment_MembersInjector(presenterProvider);
  }

  public void inject(MainFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
