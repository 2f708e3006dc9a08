/*
 * Sets the presenter field of a SetupPaymentNotificationFragment from a provider. create only
 * wraps the constructor. injectMembers throws NullPointerException for a null fragment before
 * touching the provider, and otherwise calls the provider once per injection; the constructor's
 * assert checks the provider only when assertions are enabled.
 */
package ru.bribelia.restaurants.screen.gcm;

public final class SetupPaymentNotificationFragment_MembersInjector
    implements dagger.MembersInjector<SetupPaymentNotificationFragment> {
  private final javax.inject.Provider<SetupPaymentNotificationPresenter> presenterProvider;

  public SetupPaymentNotificationFragment_MembersInjector(
      javax.inject.Provider<SetupPaymentNotificationPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<SetupPaymentNotificationFragment> create(
      javax.inject.Provider<SetupPaymentNotificationPresenter> presenterProvider) {
    return new SetupPaymentNotificationFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SetupPaymentNotificationFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
