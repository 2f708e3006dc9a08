/*
 * Fills the presenter field of a PaymentAvailablePushFragment from a provider. create only wraps
 * the constructor; injectMembers throws NullPointerException for a null fragment and otherwise
 * asks the provider afresh on each call, so the field holds whatever that call returns.
 */
package ru.bribelia.restaurants.screen.gcm;

public final class PaymentAvailablePushFragment_MembersInjector
    implements dagger.MembersInjector<PaymentAvailablePushFragment> {
  private final javax.inject.Provider<PaymentAvailablePushPresenter> presenterProvider;

  public PaymentAvailablePushFragment_MembersInjector(
      javax.inject.Provider<PaymentAvailablePushPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<PaymentAvailablePushFragment> create(
      javax.inject.Provider<PaymentAvailablePushPresenter> presenterProvider) {
    return new PaymentAvailablePushFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PaymentAvailablePushFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
