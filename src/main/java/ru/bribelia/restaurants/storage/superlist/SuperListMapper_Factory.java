/*
 * Dagger factory that builds a new SuperListMapper on each get(), taking the CampaignMapper from
 * the supplied provider at that moment.
 */
package ru.bribelia.restaurants.storage.superlist;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bribelia.restaurants.storage.campaign.CampaignMapper;

public final class SuperListMapper_Factory implements Factory<SuperListMapper> {
  private final Provider<CampaignMapper> campaignMapperProvider;

  public SuperListMapper_Factory(Provider<CampaignMapper> campaignMapperProvider) {
    // This null check runs only when Java assertions are enabled.
    assert campaignMapperProvider != null;
    this.campaignMapperProvider = campaignMapperProvider;
  }

  @Override
  public SuperListMapper get() {
    return new SuperListMapper(campaignMapperProvider.get());
  }

  /**
   * Static entry point with the same effect as calling the constructor.
   */
  public static Factory<SuperListMapper> create(Provider<CampaignMapper> campaignMapperProvider) {
    return new SuperListMapper_Factory(campaignMapperProvider);
  }
}
