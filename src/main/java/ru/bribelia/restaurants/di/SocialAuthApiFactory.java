/*
 * Produces a SocialAuthApi by fetching a RetrofitBuilder from its provider and passing it to
 * ApiModule.provideSocialAuthApi, rejecting a null result.
 */
package ru.bribelia.restaurants.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.bribelia.restaurants.storage.common.RetrofitBuilder;
import ru.bribelia.restaurants.storage.user.SocialAuthApi;

public final class SocialAuthApiFactory implements Factory<SocialAuthApi> {
  private final ApiModule module;
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  public SocialAuthApiFactory(
      ApiModule module, 
      Provider<RetrofitBuilder> retrofitBuilderProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // here and fails when get dereferences it.
    assert module != null;
    this.module = module;
    assert retrofitBuilderProvider != null;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public SocialAuthApi get() {    
    // The builder and the module method are asked anew on each get, so any reuse of one
    // SocialAuthApi depends on them.
    return Preconditions.checkNotNull(
        module.provideSocialAuthApi(retrofitBuilderProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SocialAuthApi> create(
      ApiModule module, 
      Provider<RetrofitBuilder> retrofitBuilderProvider) {    
    return new SocialAuthApiFactory(module, retrofitBuilderProvider);
  }
}
