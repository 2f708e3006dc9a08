/*
 * Builds SuccessfulPurchasePresenter instances for dependency injection. Each get call pulls a
 * view and an ActivityNavigator from their providers and constructs a new presenter. It then runs
 * the members injector on that presenter before returning it.
 */
package ru.bribelia.restaurants.screen.bonus.certificates.successful_purchase_congrats;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.bribelia.restaurants.ActivityNavigator;

public final class SuccessfulPurchasePresenterFactory implements Factory<SuccessfulPurchasePresenter> {
  private final MembersInjector<SuccessfulPurchasePresenter> membersInjector;
  private final Provider<SuccessfulPurchaseView> viewProvider;
  private final Provider<ActivityNavigator> navigatorProvider;

  public SuccessfulPurchasePresenterFactory(MembersInjector<SuccessfulPurchasePresenter> membersInjector,
                                            Provider<SuccessfulPurchaseView> viewProvider,
                                            Provider<ActivityNavigator> navigatorProvider) {
    // Each assert runs only with assertions enabled. Otherwise a null provider shows up later,
    // when get is called.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public SuccessfulPurchasePresenter get() {
    // Dependencies are fetched again on every call, and the factory keeps no presenter of its own.
    // MembersInjectors.injectMembers returns the same instance it was given.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SuccessfulPurchasePresenter(viewProvider.get(), navigatorProvider.get()));
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static Factory<SuccessfulPurchasePresenter> create(
      MembersInjector<SuccessfulPurchasePresenter> membersInjector,
      Provider<SuccessfulPurchaseView> viewProvider,
      Provider<ActivityNavigator> navigatorProvider) {
    return new SuccessfulPurchasePresenterFactory(membersInjector, viewProvider, navigatorProvider);
  }
}
