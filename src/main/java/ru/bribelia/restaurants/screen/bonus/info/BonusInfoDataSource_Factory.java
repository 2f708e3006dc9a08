/*
 * Supplies BonusInfoDataSource instances to Dagger. It holds one provider per storage and builds a
 * new data source from fresh provider results on every get. The constructor asserts that each
 * provider is non-null, a check that runs only when assertions are enabled. create is the static
 * entry point that wraps the four providers.
 */
package ru.bribelia.restaurants.screen.bonus.info;

import dagger.internal.Factory;
import javax.inject.Provider;
import ru.bribelia.restaurants.storage.bonus.BonusStorage;
import ru.bribelia.restaurants.storage.feature_toggle.FeatureStorage;
import ru.bribelia.restaurants.storage.gift_certificates.GiftCertificateStorage;
import ru.bribelia.restaurants.storage.promo_certificates.PromoCertificatesStorage;

public final class BonusInfoDataSource_Factory implements Factory<BonusInfoDataSource> {
  private final Provider<BonusStorage> bonusStorageProvider;
  private final Provider<GiftCertificateStorage> giftCertificateStorageProvider;
  private final Provider<PromoCertificatesStorage> promoCertificatesStorageProvider;
  private final Provider<FeatureStorage> featureStorageProvider;

  public BonusInfoDataSource_Factory(Provider<BonusStorage> bonusStorageProvider, Provider<GiftCertificateStorage> giftCertificateStorageProvider, Provider<PromoCertificatesStorage> promoCertificatesStorageProvider, Provider<FeatureStorage> featureStorageProvider) {  
    assert bonusStorageProvider != null;
    this.bonusStorageProvider = bonusStorageProvider;
    assert giftCertificateStorageProvider != null;
    this.giftCertificateStorageProvider = giftCertificateStorageProvider;
    assert promoCertificatesStorageProvider != null;
    this.promoCertificatesStorageProvider = promoCertificatesStorageProvider;
    assert featureStorageProvider != null;
    this.featureStorageProvider = featureStorageProvider;
  }

  @Override
  public BonusInfoDataSource get() {
    // Each call constructs a new instance; nothing is cached here, so any sharing depends on the
    // providers.
    return createDataSource();
  }

  public BonusInfoDataSource createDataSource() {
    // The argument order must match the data source constructor: bonus, gift certificate, promo
    // certificate, then feature storage.
    return new BonusInfoDataSource(bonusStorageProvider.get(), giftCertificateStorageProvider.get(), promoCertificatesStorageProvider.get(), featureStorageProvider.get());
  }

  public static Factory<BonusInfoDataSource> create(Provider<BonusStorage> bonusStorageProvider, Provider<GiftCertificateStorage> giftCertificateStorageProvider, Provider<PromoCertificatesStorage> promoCertificatesStorageProvider, Provider<FeatureStorage> featureStorageProvider) {
    return new BonusInfoDataSource_Factory(bonusStorageProvider, giftCertificateStorageProvider, promoCertificatesStorageProvider, featureStorageProvider);
  }
}
