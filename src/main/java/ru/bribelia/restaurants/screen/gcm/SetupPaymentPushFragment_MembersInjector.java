/*
 * Assigns a SetupPaymentPushPresenter to the presenter field of a SetupPaymentPushFragment. The
 * fragment must not be null, or injectMembers throws NullPointerException. The provider is asked
 * for a value on each injection, and create is only a static route to the constructor.
 */
package ru.bribelia.restaurants.screen.gcm;

public final class SetupPaymentPushFragment_MembersInjector
    implements dagger.MembersInjector<SetupPaymentPushFragment> {
  private final javax.inject.Provider<SetupPaymentPushPresenter> presenterProvider;

  public SetupPaymentPushFragment_MembersInjector(
      javax.inject.Provider<SetupPaymentPushPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<SetupPaymentPushFragment> create(
      javax.inject.Provider<SetupPaymentPushPresenter> presenterProvider) {
    return new SetupPaymentPushFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SetupPaymentPushFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
