/*
 * Builds a ChooseCertificatePresenter from four providers, then runs the members injector on the
 * new instance. get delegates to createPresenter, which reads each provider once per call, so
 * every get returns a new presenter. The static create method only wraps the constructor. The
 * providers are passed in the presenter's parameter order: view, certificate storage, user
 * storage, navigator.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.choosing_certificate;

import ru.bribelia.restaurants.ActivityNavigator;
import ru.bribelia.restaurants.storage.gift_certificates.GiftCertificateStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;

public final class ChooseCertificatePresenter_Factory implements dagger.internal.Factory {
  private final dagger.MembersInjector<ChooseCertificatePresenter> presenterMembersInjector;
  private final javax.inject.Provider<ChoosingCertificateView> viewProvider;
  private final javax.inject.Provider<GiftCertificateStorage> storageProvider;
  private final javax.inject.Provider<UserStorage> userStorageProvider;
  private final javax.inject.Provider<ActivityNavigator> navigatorProvider;

  @Override
  public Object get() {  
    return createPresenter();
  }

  public ChooseCertificatePresenter_Factory(dagger.MembersInjector<ChooseCertificatePresenter> presenterMembersInjector, javax.inject.Provider<ChoosingCertificateView> viewProvider, javax.inject.Provider<GiftCertificateStorage> storageProvider, javax.inject.Provider<UserStorage> userStorageProvider, javax.inject.Provider<ActivityNavigator> navigatorProvider) {  
    // These asserts are checked only when assertions are enabled. Otherwise a null argument shows
    // up at the first get.
    assert presenterMembersInjector != null;
    this.presenterMembersInjector = presenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public ChooseCertificatePresenter createPresenter() {  
    // Applies the members injector to the newly built presenter and returns that same instance.
    return dagger.internal.MembersInjectors.injectMembers(
        presenterMembersInjector, new ChooseCertificatePresenter(viewProvider.get(), storageProvider.get(), userStorageProvider.get(), navigatorProvider.get()));
  }

  public static dagger.internal.Factory<ChooseCertificatePresenter> create(dagger.MembersInjector<ChooseCertificatePresenter> presenterMembersInjector, javax.inject.Provider<ChoosingCertificateView> viewProvider, javax.inject.Provider<GiftCertificateStorage> storageProvider, javax.inject.Provider<UserStorage> userStorageProvider, javax.inject.Provider<ActivityNavigator> navigatorProvider) {  
    return new ChooseCertificatePresenter_Factory(presenterMembersInjector, viewProvider, storageProvider, userStorageProvider, navigatorProvider);
  }
}
