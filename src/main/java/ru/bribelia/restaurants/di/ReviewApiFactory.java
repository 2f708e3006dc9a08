/*
 * Produces a ReviewApi by asking its provider for a RetrofitBuilder and passing it to
 * ApiModule.provideReviewApi, rejecting a null result.
 */
package ru.bribelia.restaurants.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.bribelia.restaurants.storage.common.RetrofitBuilder;
import ru.bribelia.restaurants.storage.review.ReviewApi;

public final class ReviewApiFactory implements Factory<ReviewApi> {
  private final ApiModule module;
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  public ReviewApiFactory(
      ApiModule module, 
      Provider<RetrofitBuilder> retrofitBuilderProvider) {
    // The asserts act only when Java assertions are enabled; without them a null argument is kept
    // and fails later, inside get.
    assert module != null;
    this.module = module;
    assert retrofitBuilderProvider != null;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public ReviewApi get() {    
    // Every get repeats the builder lookup and the module call, and a null ReviewApi throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideReviewApi(retrofitBuilderProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReviewApi> create(
      ApiModule module, 
      Provider<RetrofitBuilder> retrofitBuilderProvider) {    
    return new ReviewApiFactory(module, retrofitBuilderProvider);
  }
}
