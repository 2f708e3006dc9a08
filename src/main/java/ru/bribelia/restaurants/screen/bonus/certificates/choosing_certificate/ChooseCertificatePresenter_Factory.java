package ru.bribelia.restaurants.screen.bonus.certificates.choosing_certificate;

import ru.bribelia.restaurants.ActivityNavigator;
import ru.bribelia.restaurants.storage.gift_certificates.GiftCertificateStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;

/**
 * Supplies a ChooseCertificatePresenter built from the view, storages and navigator held by its
 * providers.
 */
public final class ChooseCertificatePresenter_Factory implements b.a.b_2 {
  private final b.a_2<ChooseCertificatePresenter> presenterMembersInjector;
  private final javax.a.a_2<ChoosingCertificateView> viewProvider;
  private final javax.a.a_2<GiftCertificateStorage> storageProvider;
  private final javax.a.a_2<UserStorage> userStorageProvider;
  private final javax.a.a_2<ActivityNavigator> navigatorProvider;

  @Override
  public Object get() {  
    return createPresenter();
  }

  public ChooseCertificatePresenter_Factory(b.a_2<ChooseCertificatePresenter> presenterMembersInjector, javax.a.a_2<ChoosingCertificateView> viewProvider, javax.a.a_2<GiftCertificateStorage> storageProvider, javax.a.a_2<UserStorage> userStorageProvider, javax.a.a_2<ActivityNavigator> navigatorProvider) {  
    // These asserts check only when assertions are enabled; otherwise a null provider surfaces as
    // an exception on the first get().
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
    return b.a.d_2.a(
        presenterMembersInjector, new ChooseCertificatePresenter(viewProvider.get(), storageProvider.get(), userStorageProvider.get(), navigatorProvider.get()));
  }

  public static b.a.b_2<ChooseCertificatePresenter> create(b.a_2<ChooseCertificatePresenter> presenterMembersInjector, javax.a.a_2<ChoosingCertificateView> viewProvider, javax.a.a_2<GiftCertificateStorage> storageProvider, javax.a.a_2<UserStorage> userStorageProvider, javax.a.a_2<ActivityNavigator> navigatorProvider) {  
    return new ChooseCertificatePresenter_Factory(presenterMembersInjector, viewProvider, storageProvider, userStorageProvider, navigatorProvider);
  }
}
