/*
 * Dagger factory for CrashlyticsWrapper; one shared factory instance returns a newly constructed
 * wrapper from each get() call.
 */
package ru.bribelia.restaurants.utils;

import dagger.internal.Factory;

public final class CrashlyticsWrapperFactory implements Factory<CrashlyticsWrapper> {
  private static final CrashlyticsWrapperFactory INSTANCE = new CrashlyticsWrapperFactory();

  @Override
  public CrashlyticsWrapper get() {  
    return new CrashlyticsWrapper();
  }

  public static Factory<CrashlyticsWrapper> create() {  
    return INSTANCE;
  }
}
