package ru.bribelia.restaurants.storage.search;

import android.content.Context;

import b.a.b_2;

import javax.a.a_2;

public final class TagFactory_Factory implements b_2<TagFactory> {
  private final a_2<Context> contextProvider;

  public TagFactory_Factory(a_2<Context> contextProvider) {
    // Checked only when assertions are enabled. get() calls the provider on every call and returns
    // a new TagFactory each time.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TagFactory get() {
    return new TagFactory(contextProvider.get());
  }

  public static b_2<TagFactory> create(a_2<Context> contextProvider) {
    return new TagFactory_Factory(contextProvider);
  }
}
