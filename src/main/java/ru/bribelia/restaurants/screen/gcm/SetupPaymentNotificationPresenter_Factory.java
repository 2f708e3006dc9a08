/*
 * Creates SetupPaymentNotificationPresenter objects. Each get() call reads the view and the
 * ReserveStorage from their providers, builds a new presenter with them, then runs the members
 * injector on it before returning it. The constructor keeps the three dependencies, and its
 * asserts guard against null only when assertions are enabled; create is a static wrapper over it.
 */
package ru.bribelia.restaurants.screen.gcm;

import ru.bribelia.restaurants.storage.reserves.ReserveStorage;

public final class SetupPaymentNotificationPresenter_Factory
    implements dagger.internal.Factory<SetupPaymentNotificationPresenter> {
  private final dagger.MembersInjector<SetupPaymentNotificationPresenter> membersInjector;

  private final javax.inject.Provider<SetupPaymentNotificationView> viewProvider;

  private final javax.inject.Provider<ReserveStorage> reserveStorageProvider;

  public SetupPaymentNotificationPresenter_Factory(
      dagger.MembersInjector<SetupPaymentNotificationPresenter> membersInjector,
      javax.inject.Provider<SetupPaymentNotificationView> viewProvider,
      javax.inject.Provider<ReserveStorage> reserveStorageProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert reserveStorageProvider != null;
    this.reserveStorageProvider = reserveStorageProvider;
  }

  /**
   * Provider values are fetched on every call and not cached, so the presenter gets whatever the
   * providers return at that moment.
   */
  @Override
  public SetupPaymentNotificationPresenter get() {
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new SetupPaymentNotificationPresenter(viewProvider.get(), reserveStorageProvider.get()));
  }

  public static dagger.internal.Factory<SetupPaymentNotificationPresenter> create(
      dagger.MembersInjector<SetupPaymentNotificationPresenter> membersInjector,
      javax.inject.Provider<SetupPaymentNotificationView> viewProvider,
      javax.inject.Provider<ReserveStorage> reserveStorageProvider) {
    return new SetupPaymentNotificationPresenter_Factory(
        membersInjector, viewProvider, reserveStorageProvider);
  }
}
