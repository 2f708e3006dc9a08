/*
 * Builds CertificatePaymentPresenter instances for Dagger. Each get call pulls one value from each
 * of the five providers, passes them to the constructor in order, and then runs the members
 * injector on the new object before returning it. create is a static shortcut for the constructor.
 */
package ru.bribelia.restaurants.screen.payture;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import ru.bribelia.restaurants.ActivityNavigator;
import ru.bribelia.restaurants.domain.certificates.gift_cert.GiftCertificateType;

public final class CertificatePaymentPresenterFactory implements Factory<CertificatePaymentPresenter> {

  private final MembersInjector<CertificatePaymentPresenter> membersInjector;

  private final Provider<CertificatePaymentView> viewProvider;
  private final Provider<ActivityNavigator> interactorProvider;
  private final Provider<String> urlProvider;
  private final Provider<GiftCertificateType> certificateTypeProvider;
  private final Provider<Integer> certificateIdProvider;

  public CertificatePaymentPresenterFactory(
      MembersInjector<CertificatePaymentPresenter> membersInjector,
      Provider<CertificatePaymentView> viewProvider,
      Provider<ActivityNavigator> interactorProvider,
      Provider<String> urlProvider,
      Provider<GiftCertificateType> certificateTypeProvider,
      Provider<Integer> certificateIdProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and throws NullPointerException later at get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert urlProvider != null;
    this.urlProvider = urlProvider;
    assert certificateTypeProvider != null;
    this.certificateTypeProvider = certificateTypeProvider;
    assert certificateIdProvider != null;
    this.certificateIdProvider = certificateIdProvider;
  }

  /**
   * Delegates to createPresenter, so each call yields a new presenter rather than a cached one.
   */
  @Override
  public CertificatePaymentPresenter get() {
    return createPresenter();
  }

  public CertificatePaymentPresenter createPresenter() {
    // MembersInjectors.injectMembers applies the injector to the instance and returns that same
    // instance. The Integer from certificateIdProvider is unboxed to int for the constructor, so a
    // null id throws NullPointerException here.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CertificatePaymentPresenter(
            viewProvider.get(),
            interactorProvider.get(),
            urlProvider.get(),
            certificateTypeProvider.get(),
            certificateIdProvider.get()));
  }

  public static Factory<CertificatePaymentPresenter> create(
      MembersInjector<CertificatePaymentPresenter> membersInjector,
      Provider<CertificatePaymentView> viewProvider,
      Provider<ActivityNavigator> interactorProvider,
      Provider<String> urlProvider,
      Provider<GiftCertificateType> certificateTypeProvider,
      Provider<Integer> certificateIdProvider) {
    return new CertificatePaymentPresenterFactory(
        membersInjector,
        viewProvider,
        interactorProvider,
        urlProvider,
        certificateTypeProvider,
        certificateIdProvider);
  }
}
