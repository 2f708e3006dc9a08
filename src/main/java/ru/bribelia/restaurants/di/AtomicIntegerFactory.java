/*
 * Factory that yields the AtomicInteger from AppModule.createCounter and throws
 * NullPointerException if the module returns null.
 */
package ru.bribelia.restaurants.di;

import java.util.concurrent.atomic.AtomicInteger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AtomicIntegerFactory implements Factory<AtomicInteger> {
  private final AppModule module;

  public AtomicIntegerFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public AtomicInteger get() {
    // The module is called again on each get(), so whether callers share one counter depends on
    // createCounter, not on this factory.
    return Preconditions.checkNotNull(
        module.createCounter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AtomicInteger> create(AppModule module) {
    return new AtomicIntegerFactory(module);
  }
}
