/*
 * Produces a SafeRunner by taking an ErrorLogger from its provider and handing it to
 * AppModule.createDelayer, which builds a new SafeRunner around it each time.
 */
package ru.bribelia.restaurants.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.bribelia.restaurants.utils.SafeRunner;
import ru.bribelia.restaurants.utils.logging.ErrorLogger;

public final class DelayerFactory implements Factory<SafeRunner> {
  private final AppModule module;
  private final Provider<ErrorLogger> timerProvider;

  public DelayerFactory(
      AppModule module, 
      Provider<ErrorLogger> timerProvider) {
    assert module != null;
    this.module = module;
    assert timerProvider != null;
    this.timerProvider = timerProvider;
  }

  @Override
  public SafeRunner get() {    
    // timerProvider is asked again on each get, so whether all SafeRunners share one ErrorLogger
    // depends on that provider; a null result throws NullPointerException.
    return Preconditions.checkNotNull(
        module.createDelayer(timerProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SafeRunner> create(
      AppModule module, 
      Provider<ErrorLogger> timerProvider) {    
    return new DelayerFactory(module, timerProvider);
  }
}
