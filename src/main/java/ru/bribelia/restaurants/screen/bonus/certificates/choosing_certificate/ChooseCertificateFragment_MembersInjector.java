/*
 * Sets the fragment's presenter field from a provider, reading the provider each time
 * injectFragment runs. The untyped injectMembers entry point casts its argument to the fragment.
 * injectFragment throws NullPointerException for a null fragment before it reads the provider.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.choosing_certificate;

public final class ChooseCertificateFragment_MembersInjector implements dagger.MembersInjector {
  private final javax.inject.Provider<ChooseCertificatePresenter> presenterProvider;

  @Override
  public void injectMembers(Object instance) {
    injectFragment((ChooseCertificateFragment) instance);
  }

  public ChooseCertificateFragment_MembersInjector(javax.inject.Provider<ChooseCertificatePresenter> presenterProvider) {  
    // The assert is checked only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static dagger.MembersInjector<ChooseCertificateFragment> create(javax.inject.Provider<ChooseCertificatePresenter> presenterProvider) {  
      return new ChooseCertificateFragment_MembersInjector(presenterProvider);
  }

  public void injectFragment(ChooseCertificateFragment fragment) {  
    if (fragment == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    fragment.presenter = presenterProvider.get();
  }
}
