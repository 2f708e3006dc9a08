/*
 * Supplies a ProfileApi to Dagger: get() fetches a RetrofitBuilder from its provider, passes it to
 * ApiModule.provideProfileApi and returns the result, so each get() makes a new module call.
 */
package ru.bribelia.restaurants.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.bribelia.restaurants.storage.common.RetrofitBuilder;
import ru.bribelia.restaurants.storage.profile.ProfileApi;

public final class ProfileApiFactory implements Factory<ProfileApi> {
  private final ApiModule apiModule;
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  public ProfileApiFactory(
      ApiModule apiModule,
      Provider<RetrofitBuilder> retrofitBuilderProvider) {  
    assert apiModule != null;
    this.apiModule = apiModule;
    assert retrofitBuilderProvider != null;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public ProfileApi get() {  
    // The builder is fetched before the module method runs, so if the provider throws,
    // provideProfileApi is never called. A null result is rejected with NullPointerException.
    return Preconditions.checkNotNull(
        apiModule.provideProfileApi(retrofitBuilderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileApi> create(
      ApiModule apiModule,
      Provider<RetrofitBuilder> retrofitBuilderProvider) {  
    return new ProfileApiFactory(apiModule, retrofitBuilderProvider);
  }
}
