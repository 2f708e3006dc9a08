/*
 * Produces the ErrorLogger from AppModule.createTimer, which returns a new SystemTimer on each
 * get; the module is its only dependency.
 */
package ru.bribelia.restaurants.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.bribelia.restaurants.utils.logging.ErrorLogger;

public final class TimerFactory implements Factory<ErrorLogger> {
  private final AppModule module;

  public TimerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ErrorLogger get() {    
    // A null from createTimer throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.createTimer(), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ErrorLogger> create(AppModule module) {    
    return new TimerFactory(module);
  }
}
