/*
 * Dagger factory for CampaignMapper. create always returns the one shared factory instance, and
 * each get call builds a new mapper, which has no dependencies.
 */
package ru.bribelia.restaurants.storage.campaign;

import dagger.internal.Factory;

public final class CampaignMapper_Factory implements Factory<CampaignMapper> {
  private static final CampaignMapper_Factory INSTANCE = new CampaignMapper_Factory();

  @Override
  public CampaignMapper get() {
    return new CampaignMapper();
  }

  public static Factory<CampaignMapper> create() {
    return INSTANCE;
  }
}
