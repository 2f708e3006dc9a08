/*
 * Assigns the presenter field of a SuperListFragment from a Provider when the fragment's component
 * calls injectMembers. A null fragment is rejected with a NullPointerException.
 */
package ru.bribelia.restaurants.screen.superlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuperListFragmentInjector implements MembersInjector<SuperListFragment> {
  private final Provider<SuperListPresenter> presenterProvider;

  public SuperListFragmentInjector(Provider<SuperListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SuperListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is package-private in the fragment, so this class in the same package can assign
    // it directly.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<SuperListFragment> create(
      Provider<SuperListPresenter> presenterProvider) {
    return new SuperListFragmentInjector(presenterProvider);
  }
}
