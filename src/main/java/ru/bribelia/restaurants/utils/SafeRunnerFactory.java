/*
 * Dagger factory that builds a new SafeRunner on every get(), fetching the ErrorLogger from the
 * provider each time. The null assert only runs when assertions are enabled.
 */
package ru.bribelia.restaurants.utils;

import dagger.internal.Factory;
import javax.inject.Provider;

import ru.bribelia.restaurants.utils.logging.ErrorLogger;

public final class SafeRunnerFactory implements Factory<SafeRunner> {
  private final Provider<ErrorLogger> provider;

  public SafeRunnerFactory(Provider<ErrorLogger> provider) {  
    assert provider != null;
    this.provider = provider;
  }

  @Override
  public SafeRunner get() {  
    return new SafeRunner(provider.get());
  }

  public static Factory<SafeRunner> create(Provider<ErrorLogger> provider) {  
    return new SafeRunnerFactory(provider);
  }
}
