package ru.bribelia.restaurants.storage.search;

import b.a.b_2;

public final class SuggestionFactory_Factory implements b_2<SuggestionFactory> {
  /**
   * One shared provider instance, but get() creates a new SuggestionFactory each time.
   */
  private static final SuggestionFactory_Factory INSTANCE = new SuggestionFactory_Factory();

  @Override
  public SuggestionFactory get() {
    return new SuggestionFactory();
  }

  public static b_2<SuggestionFactory> create() {
    return INSTANCE;
  }
}
