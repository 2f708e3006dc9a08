/*
 * Dagger factory for DateUtils: one shared factory whose get() builds a new DateUtils on every
 * call.
 */
package ru.bribelia.restaurants.utils;

import dagger.internal.Factory;

public final class DateUtilsFactory implements Factory<DateUtils> {
  private static final DateUtilsFactory INSTANCE = new DateUtilsFactory();

  @Override
  public DateUtils get() {  
    return new DateUtils();
  }

  public static Factory<DateUtils> create() {  
    return INSTANCE;
  }
}
