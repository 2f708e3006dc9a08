/*
 * Supplies a PromoCampaignDetailActivity with its presenter. injectMembers casts the plain object
 * and hands it to injectActivity, which writes presenterProvider.get() into the activity's
 * presenter field.
 */
package ru.bribelia.restaurants.screen.bonus.promo.detail;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PromoCampaignDetailActivity_MembersInjector implements MembersInjector {
  private final Provider<PromoCampaignDetailPresenter> presenterProvider;

  @Override
  public void injectMembers(Object instance) {
    injectActivity((PromoCampaignDetailActivity) instance);
  }

  public PromoCampaignDetailActivity_MembersInjector(Provider<PromoCampaignDetailPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PromoCampaignDetailActivity> create(Provider<PromoCampaignDetailPresenter> presenterProvider) {  
      return new PromoCampaignDetailActivity_MembersInjector(presenterProvider);
  }

  /**
   * A null activity fails at once. Otherwise the provider is asked again on every call, so a
   * provider that does not cache yields a new presenter for each injection.
   */
  public void injectActivity(PromoCampaignDetailActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
