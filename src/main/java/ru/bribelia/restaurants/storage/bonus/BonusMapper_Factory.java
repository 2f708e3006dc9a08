/*
 * Dagger factory for BonusMapper that keeps one shared factory instance, while every get() builds
 * a new mapper with its own date formatter.
 */
package ru.bribelia.restaurants.storage.bonus;

import dagger.internal.Factory;

public final class BonusMapper_Factory implements Factory<BonusMapper> {
  private static final BonusMapper_Factory INSTANCE = new BonusMapper_Factory();

  @Override
  public BonusMapper get() {
    return new BonusMapper();
  }

  public static Factory<BonusMapper> create() {
    return INSTANCE;
  }
}
