/*
 * Builds a PromoCampaignPager for dependency injection. Each get call asks the storage provider
 * again and returns a new pager whose offset starts at 0.
 */
package ru.bribelia.restaurants.screen.bonus.promo.list;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bribelia.restaurants.storage.promo_certificates.PromoCertificatesStorage;

public final class PromoCampaignPagerFactory implements Factory<PromoCampaignPager> {
  private final Provider<PromoCertificatesStorage> storageProvider;

  public PromoCampaignPagerFactory(Provider<PromoCertificatesStorage> storageProvider) {
    // Checked only when assertions are enabled; otherwise a null provider fails at the first get.
    assert storageProvider != null;
    this.storageProvider = storageProvider;
  }

  @Override
  public PromoCampaignPager get() {
    return new PromoCampaignPager(storageProvider.get());
  }

  public static Factory<PromoCampaignPager> createFactory(
      Provider<PromoCertificatesStorage> storageProvider) {
    return new PromoCampaignPagerFactory(storageProvider);
  }
}
