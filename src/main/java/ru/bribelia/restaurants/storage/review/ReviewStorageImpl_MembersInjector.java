/*
 * Sets the package-private reviewMapper field of an already built ReviewStorageImpl from a
 * provider.
 */
package ru.bribelia.restaurants.storage.review;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReviewStorageImpl_MembersInjector implements MembersInjector<ReviewStorageImpl> {
  private final Provider<ReviewMapper> reviewMapperProvider;

  public ReviewStorageImpl_MembersInjector(Provider<ReviewMapper> reviewMapperProvider) {
    assert reviewMapperProvider != null;
    this.reviewMapperProvider = reviewMapperProvider;
  }

  public static MembersInjector<ReviewStorageImpl> create(
      Provider<ReviewMapper> reviewMapperProvider) {
    return new ReviewStorageImpl_MembersInjector(reviewMapperProvider);
  }

  @Override
  public void injectMembers(ReviewStorageImpl instance) {
    // A null instance fails here with an explicit message instead of on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.reviewMapper = reviewMapperProvider.get();
  }

  /**
   * A static form that takes the provider directly and does not check the instance for null.
   */
  public static void injectReviewMapper(
      ReviewStorageImpl instance, Provider<ReviewMapper> reviewMapperProvider) {
    instance.reviewMapper = reviewMapperProvider.get();
  }
}
