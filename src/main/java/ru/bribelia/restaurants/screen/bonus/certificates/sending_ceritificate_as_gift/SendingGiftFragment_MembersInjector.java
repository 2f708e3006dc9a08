/*
 * Gives a SendingGiftFragment its presenter: injectMembers forwards to injectFragment, which
 * rejects a null fragment with a NullPointerException and otherwise stores presenterProvider.get()
 * in the fragment's package-private field.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.sending_ceritificate_as_gift;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Sets sendingGiftPresenter to whatever instance the provider returns on each call.
 */
public final class SendingGiftFragment_MembersInjector implements MembersInjector<SendingGiftFragment> {
  private final Provider<SendingGiftPresenter> presenterProvider;

  public SendingGiftFragment_MembersInjector(Provider<SendingGiftPresenter> presenterProvider) {
    // A Java assert runs only when assertions are enabled; without them a null provider is
    // accepted here and fails later, in injectFragment.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SendingGiftFragment> create(Provider<SendingGiftPresenter> presenterProvider) {
    return new SendingGiftFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SendingGiftFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(SendingGiftFragment sendingGiftFragment) {
    if (sendingGiftFragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } else {
      sendingGiftFragment.sendingGiftPresenter = presenterProvider.get();
    }
  }
}
