/*
 * Builds a ReviewStorage for Dagger from a ReviewApi and a ReviewMapper, each obtained from its
 * provider, via StorageModule.createReviewStorage. Every get() repeats both provider calls and the
 * module call, and a null result becomes a NullPointerException.
 */
package ru.bribelia.restaurants.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.bribelia.restaurants.storage.review.ReviewApi;
import ru.bribelia.restaurants.storage.review.ReviewMapper;
import ru.bribelia.restaurants.storage.review.ReviewStorage;

public final class ReviewStorageFactory implements Factory<ReviewStorage> {
  private final StorageModule module;
  private final Provider<ReviewApi> apiProvider;
  /**
   * ReviewMapper is also an input of RestaurantStorageFactory; whether both factories receive one
   * shared instance depends on the providers passed in.
   */
  private final Provider<ReviewMapper> mapperProvider;

  public ReviewStorageFactory(
      StorageModule module,
      Provider<ReviewApi> apiProvider,
      Provider<ReviewMapper> mapperProvider) {  
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
  }

  @Override
  public ReviewStorage get() {  
    return Preconditions.checkNotNull(
        module.createReviewStorage(apiProvider.get(), mapperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ReviewStorage> create(
      StorageModule module,
      Provider<ReviewApi> apiProvider,
      Provider<ReviewMapper> mapperProvider) {  
    return new ReviewStorageFactory(module, apiProvider, mapperProvider);
  }
}
