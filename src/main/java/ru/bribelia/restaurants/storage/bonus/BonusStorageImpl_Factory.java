/*
 * Dagger factory that builds a new BonusStorageImpl on each get(), asking each of its three
 * providers once per call in constructor order: api, cache, mapper.
 */
package ru.bribelia.restaurants.storage.bonus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BonusStorageImpl_Factory implements Factory<BonusStorageImpl> {
  private final Provider<BonusApi> bonusApiProvider;
  private final Provider<BonusCache> bonusCacheProvider;
  private final Provider<BonusMapper> bonusMapperProvider;

  public BonusStorageImpl_Factory(
      Provider<BonusApi> bonusApiProvider,
      Provider<BonusCache> bonusCacheProvider,
      Provider<BonusMapper> bonusMapperProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // get() fails with a NullPointerException when it calls that provider.
    assert bonusApiProvider != null;
    this.bonusApiProvider = bonusApiProvider;
    assert bonusCacheProvider != null;
    this.bonusCacheProvider = bonusCacheProvider;
    assert bonusMapperProvider != null;
    this.bonusMapperProvider = bonusMapperProvider;
  }

  @Override
  public BonusStorageImpl get() {
    return new BonusStorageImpl(
        bonusApiProvider.get(), bonusCacheProvider.get(), bonusMapperProvider.get());
  }

  public static Factory<BonusStorageImpl> create(
      Provider<BonusApi> bonusApiProvider,
      Provider<BonusCache> bonusCacheProvider,
      Provider<BonusMapper> bonusMapperProvider) {
    // Only wraps the providers; no storage is built until get() is called.
    return new BonusStorageImpl_Factory(bonusApiProvider, bonusCacheProvider, bonusMapperProvider);
  }
}
