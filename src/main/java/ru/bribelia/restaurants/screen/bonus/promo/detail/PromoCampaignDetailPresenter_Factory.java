/*
 * Builds PromoCampaignDetailPresenter instances for dependency injection. The factory keeps one
 * provider per constructor argument plus a members injector. get delegates to createPresenter,
 * which pulls one value from each of the five providers, constructs the presenter and then runs
 * field injection on it. The static create method and direct construction produce the same object.
 */
package ru.bribelia.restaurants.screen.bonus.promo.detail;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import ru.bribelia.restaurants.ActivityNavigator;
import ru.bribelia.restaurants.domain.certificates.promo_certificates.PromoCampaign;
import ru.bribelia.restaurants.storage.promo_certificates.PromoCertificatesStorage;

public final class PromoCampaignDetailPresenter_Factory implements Factory<PromoCampaignDetailPresenter> {
  private final MembersInjector<PromoCampaignDetailPresenter> membersInjector;
  private final Provider<PromoCampaignDetailView> viewProvider;
  private final Provider<PromoCampaign> campaignProvider;
  private final Provider<PromoCertificatesStorage> storageProvider;
  private final Provider<Integer> pageSizeProvider;
  private final Provider<ActivityNavigator> routerProvider;

  @Override
  public PromoCampaignDetailPresenter get() {
    return createPresenter();
  }

  /**
   * The asserts run only when the JVM has assertions enabled. Without them a null provider is
   * stored and shows up as a NullPointerException on the first get.
   */
  public PromoCampaignDetailPresenter_Factory(MembersInjector<PromoCampaignDetailPresenter> membersInjector, Provider<PromoCampaignDetailView> viewProvider, Provider<PromoCampaign> campaignProvider, Provider<PromoCertificatesStorage> storageProvider, Provider<Integer> pageSizeProvider, Provider<ActivityNavigator> routerProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert campaignProvider != null;
    this.campaignProvider = campaignProvider;
    assert storageProvider != null;
    this.storageProvider = storageProvider;
    assert pageSizeProvider != null;
    this.pageSizeProvider = pageSizeProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
  }

  /**
   * Constructor arguments are resolved in order: view, campaign, storage, page size, router. The
   * members injector runs only after construction, so injected fields are not yet set while the
   * constructor runs. Each call builds a new presenter.
   */
  public PromoCampaignDetailPresenter createPresenter() {  
    return MembersInjectors.injectMembers(membersInjector, new PromoCampaignDetailPresenter(viewProvider.get(), campaignProvider.get(), storageProvider.get(), pageSizeProvider.get(), routerProvider.get()));
  }

  public static Factory<PromoCampaignDetailPresenter> create(MembersInjector<PromoCampaignDetailPresenter> membersInjector, Provider<PromoCampaignDetailView> viewProvider, Provider<PromoCampaign> campaignProvider, Provider<PromoCertificatesStorage> storageProvider, Provider<Integer> pageSizeProvider, Provider<ActivityNavigator> routerProvider) {  
      return new PromoCampaignDetailPresenter_Factory(membersInjector, viewProvider, campaignProvider, storageProvider, pageSizeProvider, routerProvider);
  }
}
