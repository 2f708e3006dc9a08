/*
 * Dagger Factory for SuggestionFactory: one shared, stateless factory instance is returned by
 * create(), and each get() builds a new SuggestionFactory.
 */
package ru.bribelia.restaurants.storage.search;

import dagger.internal.Factory;

public final class SuggestionFactory_Factory implements Factory<SuggestionFactory> {
  private static final SuggestionFactory_Factory INSTANCE = new SuggestionFactory_Factory();

  @Override
  public SuggestionFactory get() {
    return new SuggestionFactory();
  }

  public static Factory<SuggestionFactory> create() {
    return INSTANCE;
  }
}
