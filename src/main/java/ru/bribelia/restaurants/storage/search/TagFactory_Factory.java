/*
 * Dagger Factory for TagFactory that stores a Context provider and builds a new TagFactory on each
 * get() call, reading the Context from the provider every time.
 */
package ru.bribelia.restaurants.storage.search;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TagFactory_Factory implements Factory<TagFactory> {
  private final Provider<Context> contextProvider;

  public TagFactory_Factory(Provider<Context> contextProvider) {
    // This assert runs only when assertions are enabled; otherwise a null provider fails later,
    // inside get().
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TagFactory get() {
    return new TagFactory(contextProvider.get());
  }

  public static Factory<TagFactory> create(Provider<Context> contextProvider) {
    return new TagFactory_Factory(contextProvider);
  }
}
