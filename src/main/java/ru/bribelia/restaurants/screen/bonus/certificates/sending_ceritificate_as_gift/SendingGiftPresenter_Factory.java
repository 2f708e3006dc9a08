/*
 * Builds a new SendingGiftPresenter on each get call. It reads the view, storage, type,
 * certificate and count from their providers, passes them to the constructor in that order, and
 * then runs the members injector on the result. The static create method is a plain shortcut to
 * the constructor. A null type or certificate from its provider is passed through unchanged, and
 * the presenter uses which one is null to pick its mode.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.sending_ceritificate_as_gift;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import ru.bribelia.restaurants.domain.certificates.gift_cert.GiftCertificateType;
import ru.bribelia.restaurants.domain.certificates.gift_cert.PlainCertificate;
import ru.bribelia.restaurants.storage.gift_certificates.GiftCertificateStorage;

public final class SendingGiftPresenter_Factory implements Factory<SendingGiftPresenter> {
  private final MembersInjector<SendingGiftPresenter> membersInjector;
  private final Provider<SendingGiftView> viewProvider;
  private final Provider<GiftCertificateStorage> storageProvider;
  private final Provider<GiftCertificateType> typeProvider;
  private final Provider<PlainCertificate> certificateProvider;
  private final Provider<Integer> countProvider;

  public SendingGiftPresenter_Factory(MembersInjector<SendingGiftPresenter> membersInjector,
      Provider<SendingGiftView> viewProvider,
      Provider<GiftCertificateStorage> storageProvider,
      Provider<GiftCertificateType> typeProvider,
      Provider<PlainCertificate> certificateProvider,
      Provider<Integer> countProvider) {  
    // These asserts run only when Java assertions are enabled; without them, null providers are
    // stored and fail at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert typeProvider != null;
    this.typeProvider = typeProvider;
    assert certificateProvider != null;
    this.certificateProvider = certificateProvider;
    assert countProvider != null;
    this.countProvider = countProvider;
  }

  @Override
  public SendingGiftPresenter get() {  
    // MembersInjectors.injectMembers returns the same instance after injecting it, so callers
    // receive the injected presenter.
    return MembersInjectors.injectMembers(
        membersInjector, new SendingGiftPresenter(
            viewProvider.get(), storageProvider.get(), typeProvider.get(), certificateProvider.get(), countProvider.get()));
  }

  public static Factory<SendingGiftPresenter> create(MembersInjector<SendingGiftPresenter> membersInjector,
      Provider<SendingGiftView> viewProvider,
      Provider<GiftCertificateStorage> storageProvider,
      Provider<GiftCertificateType> typeProvider,
      Provider<PlainCertificate> certificateProvider,
      Provider<Integer> countProvider) {  
    return new SendingGiftPresenter_Factory(membersInjector, viewProvider, storageProvider, typeProvider, certificateProvider, countProvider);
  }
}
