/*
 * Dagger factory that builds a BoughtPromoCertificatePresenter from three providers (view,
 * certificate and navigator) and then runs the members injector over the new instance. get and
 * createPresenter do the same work, so each call returns a new presenter built from fresh provider
 * values. The constructor's asserts check the four arguments only when Java assertions are
 * enabled; otherwise a null is stored and fails on first use.
 */
package ru.bribelia.restaurants.screen.bonus.promo;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import ru.bribelia.restaurants.ActivityNavigator;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCertificate;

public final class BoughtPromoCertificatePresenterFactory implements Factory<BoughtPromoCertificatePresenter> {

  public BoughtPromoCertificatePresenter get() {
    return createPresenter();
  }

  private final MembersInjector<BoughtPromoCertificatePresenter> membersInjector;
  private final Provider<BoughtPromoCertificateView> viewProvider;
  private final Provider<PromoCertificate> certificateProvider;
  private final Provider<ActivityNavigator> navigatorProvider;

  public BoughtPromoCertificatePresenterFactory(
      MembersInjector<BoughtPromoCertificatePresenter> membersInjector, 
      Provider<BoughtPromoCertificateView> viewProvider, 
      Provider<PromoCertificate> certificateProvider, 
      Provider<ActivityNavigator> navigatorProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert certificateProvider != null;
    this.certificateProvider = certificateProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public BoughtPromoCertificatePresenter createPresenter() {
    // Providers are read in the order of the presenter constructor's parameters: view,
    // certificate, navigator. MembersInjectors.injectMembers returns the same instance after
    // injecting it.
    return MembersInjectors.injectMembers(membersInjector, new BoughtPromoCertificatePresenter(viewProvider.get(), certificateProvider.get(), navigatorProvider.get()));
  }

  /**
   * Static entry point that only forwards its four arguments to the constructor.
   */
  public static Factory<BoughtPromoCertificatePresenter> create(MembersInjector<BoughtPromoCertificatePresenter> membersInjector, Provider<BoughtPromoCertificateView> viewProvider, Provider<PromoCertificate> certificateProvider, Provider<ActivityNavigator> navigatorProvider) {
    return new BoughtPromoCertificatePresenterFactory(membersInjector, viewProvider, certificateProvider, navigatorProvider);
  }

}
