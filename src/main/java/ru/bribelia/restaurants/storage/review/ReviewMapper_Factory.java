/*
 * Dagger factory that creates a new ReviewMapper on each get call. It pulls a DateUtils and a
 * Context from their providers at that moment, not at construction.
 */
package ru.bribelia.restaurants.storage.review;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bribelia.restaurants.utils.DateUtils;

public final class ReviewMapper_Factory implements Factory<ReviewMapper> {
  private final Provider<DateUtils> dateHelperProvider;

  private final Provider<Context> contextProvider;

  public ReviewMapper_Factory(
      Provider<DateUtils> dateHelperProvider, Provider<Context> contextProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider surfaces only when
    // get runs.
    assert dateHelperProvider != null;
    this.dateHelperProvider = dateHelperProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReviewMapper get() {
    return new ReviewMapper(dateHelperProvider.get(), contextProvider.get());
  }

  /**
   * Static entry point equivalent to calling the constructor.
   */
  public static Factory<ReviewMapper> create(
      Provider<DateUtils> dateHelperProvider, Provider<Context> contextProvider) {
    return new ReviewMapper_Factory(dateHelperProvider, contextProvider);
  }
}
