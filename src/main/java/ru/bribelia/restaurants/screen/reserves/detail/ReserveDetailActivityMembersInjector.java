/*
 * Supplies a ReserveDetailActivity with its presenter. Each injectMembers call takes a fresh value
 * from the presenter provider and writes it into the activity's presenter field. A null activity
 * is rejected with a NullPointerException.
 */
package ru.bribelia.restaurants.screen.reserves.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReserveDetailActivityMembersInjector implements MembersInjector<ReserveDetailActivity> {
  private final Provider<ReserveDetailPresenter> presenterProvider;

  public ReserveDetailActivityMembersInjector(Provider<ReserveDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static MembersInjector<ReserveDetailActivity> create(Provider<ReserveDetailPresenter> presenterProvider) {
      return new ReserveDetailActivityMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ReserveDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
