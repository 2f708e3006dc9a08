/*
 * Supplies the presenter field of ReservesHistoryFragment from a Provider. injectMembers rejects a
 * null fragment with a NullPointerException and otherwise assigns presenterProvider.get(), calling
 * the provider once per injection; the constructor's assert checks the provider only when
 * assertions are enabled.
 */
package ru.bribelia.restaurants.screen.reserves.history;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReservesHistoryFragmentMembersInjector implements MembersInjector<ReservesHistoryFragment> {
  private final Provider<ReservesHistoryPresenter> presenterProvider;

  public ReservesHistoryFragmentMembersInjector(Provider<ReservesHistoryPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReservesHistoryFragment> create(Provider<ReservesHistoryPresenter> presenterProvider) {
      return new ReservesHistoryFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReservesHistoryFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
