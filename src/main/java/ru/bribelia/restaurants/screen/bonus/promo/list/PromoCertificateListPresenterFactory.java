/*
 * Creates a PromoCertificateListPresenter for dependency injection. get asks each of the four
 * providers once and passes the view, page size, pager and navigator to the constructor in that
 * order. It then runs the members injector on the new presenter before returning it.
 */
package ru.bribelia.restaurants.screen.bonus.promo.list;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import ru.bribelia.restaurants.ActivityNavigator;

public final class PromoCertificateListPresenterFactory
    implements Factory<PromoCertificateListPresenter> {
  /**
   * Fills presenter fields that the constructor does not set, and is applied after construction.
   */
  private final MembersInjector<PromoCertificateListPresenter> membersInjector;
  private final Provider<PromoCertificateListView> viewProvider;
  /**
   * The page size arrives as a boxed Integer from its own provider.
   */
  private final Provider<Integer> pageSizeProvider;
  private final Provider<PromoCampaignPager> pagerProvider;
  private final Provider<ActivityNavigator> navigatorProvider;

  public PromoCertificateListPresenterFactory(
      MembersInjector<PromoCertificateListPresenter> membersInjector,
      Provider<PromoCertificateListView> viewProvider,
      Provider<Integer> pageSizeProvider,
      Provider<PromoCampaignPager> pagerProvider,
      Provider<ActivityNavigator> navigatorProvider) {
    // These asserts run only when assertions are enabled; otherwise a null provider shows up at
    // the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert pageSizeProvider != null;
    this.pageSizeProvider = pageSizeProvider;
    assert pagerProvider != null;
    this.pagerProvider = pagerProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public PromoCertificateListPresenter get() {
    // The constructor runs first, so injected members are not yet set while it runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PromoCertificateListPresenter(
            viewProvider.get(),
            pageSizeProvider.get(),
            pagerProvider.get(),
            navigatorProvider.get()));
  }

  /**
   * Static entry point that does the same as calling the constructor with these five arguments.
   */
  public static Factory<PromoCertificateListPresenter> create(
      MembersInjector<PromoCertificateListPresenter> membersInjector,
      Provider<PromoCertificateListView> viewProvider,
      Provider<Integer> pageSizeProvider,
      Provider<PromoCampaignPager> pagerProvider,
      Provider<ActivityNavigator> navigatorProvider) {
    return new PromoCertificateListPresenterFactory(
        membersInjector, viewProvider, pageSizeProvider, pagerProvider, navigatorProvider);
  }
}
