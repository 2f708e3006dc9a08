/*
 * Dagger factory that returns a new AppUtils on each get() call, served through one shared static
 * instance.
 */
package ru.bribelia.restaurants.utils;

import dagger.internal.Factory;

public final class AppUtilsFactory implements Factory<AppUtils> {
  private static final AppUtilsFactory INSTANCE = new AppUtilsFactory();

  @Override
  public AppUtils get() {
    return new AppUtils();
  }

  public static Factory<AppUtils> create() {
    return INSTANCE;
  }
}
