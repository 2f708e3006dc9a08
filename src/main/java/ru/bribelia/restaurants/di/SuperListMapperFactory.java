/*
 * Produces a SuperListMapper for Dagger by passing the CampaignMapper from its provider to
 * StorageModule.createSuperListMapper on every get().
 */
package ru.bribelia.restaurants.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.bribelia.restaurants.storage.campaign.CampaignMapper;
import ru.bribelia.restaurants.storage.superlist.SuperListMapper;

public final class SuperListMapperFactory implements Factory<SuperListMapper> {
  private final StorageModule module;
  /**
   * RestaurantMapperFactory depends on a SuperListMapper, so when the factories are wired together
   * this input sits at the bottom of the chain: campaign mapper, then super-list mapper, then
   * restaurant mapper.
   */
  private final Provider<CampaignMapper> campaignMapperProvider;

  public SuperListMapperFactory(
      StorageModule module,
      Provider<CampaignMapper> campaignMapperProvider) {  
    assert module != null;
    this.module = module;
    assert campaignMapperProvider != null;
    this.campaignMapperProvider = campaignMapperProvider;
  }

  @Override
  public SuperListMapper get() {  
    // A null mapper from the module throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.createSuperListMapper(campaignMapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SuperListMapper> create(
      StorageModule module,
      Provider<CampaignMapper> campaignMapperProvider) {  
    return new SuperListMapperFactory(module, campaignMapperProvider);
  }
}
