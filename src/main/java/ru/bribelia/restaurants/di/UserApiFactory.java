/*
 * Produces a UserApi by passing the RetrofitBuilder from its provider to ApiModule.provideUserApi
 * and null-checking the result.
 */
package ru.bribelia.restaurants.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.bribelia.restaurants.storage.common.RetrofitBuilder;
import ru.bribelia.restaurants.storage.user.UserApi;

public final class UserApiFactory implements Factory<UserApi> {
  private final ApiModule module;
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  public UserApiFactory(
      ApiModule module, 
      Provider<RetrofitBuilder> retrofitBuilderProvider) {
    // These asserts act only when Java assertions are enabled, so a null module or provider
    // otherwise fails later, inside get.
    assert module != null;
    this.module = module;
    assert retrofitBuilderProvider != null;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public UserApi get() {    
    // The builder lookup and the module call repeat on each get, and a null UserApi throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideUserApi(retrofitBuilderProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserApi> create(
      ApiModule module, 
      Provider<RetrofitBuilder> retrofitBuilderProvider) {    
    return new UserApiFactory(module, retrofitBuilderProvider);
  }
}
