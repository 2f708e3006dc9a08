/*
 * Creates ReviewStorageImpl instances for Dagger. get() builds one from the current ReviewApi and
 * ReviewMapper providers, then runs the members injector on it, which sets reviewMapper a second
 * time. Every call to get() returns a new instance; nothing is kept here.
 */
package ru.bribelia.restaurants.storage.review;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class ReviewStorageImpl_Factory implements Factory<ReviewStorageImpl> {
  private final MembersInjector<ReviewStorageImpl> reviewStorageImplMembersInjector;

  private final Provider<ReviewApi> reviewApiProvider;

  private final Provider<ReviewMapper> reviewMapperProvider;

  public ReviewStorageImpl_Factory(
      MembersInjector<ReviewStorageImpl> reviewStorageImplMembersInjector,
      Provider<ReviewApi> reviewApiProvider,
      Provider<ReviewMapper> reviewMapperProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, inside get().
    assert reviewStorageImplMembersInjector != null;
    this.reviewStorageImplMembersInjector = reviewStorageImplMembersInjector;
    assert reviewApiProvider != null;
    this.reviewApiProvider = reviewApiProvider;
    assert reviewMapperProvider != null;
    this.reviewMapperProvider = reviewMapperProvider;
  }

  @Override
  public ReviewStorageImpl get() {
    return MembersInjectors.injectMembers(
        reviewStorageImplMembersInjector,
        new ReviewStorageImpl(reviewApiProvider.get(), reviewMapperProvider.get()));
  }

  public static Factory<ReviewStorageImpl> create(
      MembersInjector<ReviewStorageImpl> reviewStorageImplMembersInjector,
      Provider<ReviewApi> reviewApiProvider,
      Provider<ReviewMapper> reviewMapperProvider) {
    return new ReviewStorageImpl_Factory(
        reviewStorageImplMembersInjector, reviewApiProvider, reviewMapperProvider);
  }
}
