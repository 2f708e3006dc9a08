/*
 * Dagger members injector for ReservationFragment: each injectMembers call assigns the
 * package-private presenter field from the provider.
 */
package ru.bribelia.restaurants.screen.reservation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReservationFragmentMembersInjector
    implements MembersInjector<ReservationFragment> {
  private final Provider<ReservationPresenter> presenterProvider;

  public ReservationFragmentMembersInjector(Provider<ReservationPresenter> presenterProvider) {
    // Asserts only run with assertions enabled; otherwise a null provider fails later, at
    // injection time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ReservationFragment> create(
      Provider<ReservationPresenter> presenterProvider) {
    return new ReservationFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReservationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() runs on every injection, so whether instances are shared depends on the
    // provider's binding.
    instance.presenter = presenterProvider.get();
  }
}
