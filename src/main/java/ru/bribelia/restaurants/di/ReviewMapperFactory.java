/*
 * Produces a ReviewMapper for Dagger by passing a DateUtils and an Android Context, taken from two
 * providers, to StorageModule.createReviewMapper on every get().
 */
package ru.bribelia.restaurants.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.bribelia.restaurants.storage.review.ReviewMapper;
import ru.bribelia.restaurants.utils.DateUtils;

public final class ReviewMapperFactory implements Factory<ReviewMapper> {
  private final StorageModule module;
  /**
   * Supplies the DateUtils argument, which goes first in the module call.
   */
  private final Provider<DateUtils> helperProvider;
  private final Provider<Context> contextProvider;

  public ReviewMapperFactory(
      StorageModule module,
      Provider<DateUtils> helperProvider,
      Provider<Context> contextProvider) {  
    assert module != null;
    this.module = module;
    assert helperProvider != null;
    this.helperProvider = helperProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ReviewMapper get() {  
    // The DateUtils provider is asked before the Context provider; a null mapper from the module
    // throws NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.createReviewMapper(helperProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReviewMapper> create(
      StorageModule module,
      Provider<DateUtils> helperProvider,
      Provider<Context> contextProvider) {  
    return new ReviewMapperFactory(module, helperProvider, contextProvider);
  }
}
