/*
 * Produces SetupPaymentPushPresenter objects for the dependency graph. get() asks the view
 * provider and the ReserveStorage provider for one value each and constructs a new presenter with
 * them in that order. It then applies the members injector and returns the result; create wraps
 * the constructor. The constructor's asserts reject null dependencies only when assertions are
 * enabled, so a null passed otherwise fails on the first get().
 */
package ru.bribelia.restaurants.screen.gcm;

import ru.bribelia.restaurants.storage.reserves.ReserveStorage;

public final class SetupPaymentPushPresenter_Factory
    implements dagger.internal.Factory<SetupPaymentPushPresenter> {
  private final dagger.MembersInjector<SetupPaymentPushPresenter> membersInjector;

  private final javax.inject.Provider<SetupPaymentPushView> viewProvider;

  private final javax.inject.Provider<ReserveStorage> reserveStorageProvider;

  public SetupPaymentPushPresenter_Factory(
      dagger.MembersInjector<SetupPaymentPushPresenter> membersInjector,
      javax.inject.Provider<SetupPaymentPushView> viewProvider,
      javax.inject.Provider<ReserveStorage> reserveStorageProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert reserveStorageProvider != null;
    this.reserveStorageProvider = reserveStorageProvider;
  }

  @Override
  public SetupPaymentPushPresenter get() {
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new SetupPaymentPushPresenter(viewProvider.get(), reserveStorageProvider.get()));
  }

  public static dagger.internal.Factory<SetupPaymentPushPresenter> create(
      dagger.MembersInjector<SetupPaymentPushPresenter> membersInjector,
      javax.inject.Provider<SetupPaymentPushView> viewProvider,
      javax.inject.Provider<ReserveStorage> reserveStorageProvider) {
    return new SetupPaymentPushPresenter_Factory(membersInjector, viewProvider, reserveStorageProvider);
  }
}
