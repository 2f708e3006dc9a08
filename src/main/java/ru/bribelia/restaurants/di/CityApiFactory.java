/*
 * Supplies a CityApi to Dagger by handing the RetrofitBuilder from its provider to
 * ApiModule.provideCityApi; each get() repeats that call, so any reuse of instances depends on the
 * module or the provider.
 */
package ru.bribelia.restaurants.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.bribelia.restaurants.storage.city.CityApi;
import ru.bribelia.restaurants.storage.common.RetrofitBuilder;

public final class CityApiFactory implements Factory<CityApi> {
  private final ApiModule apiModule;
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  public CityApiFactory(
      ApiModule apiModule,
      Provider<RetrofitBuilder> retrofitBuilderProvider) {  
    // These checks run only when JVM assertions are enabled; otherwise a null is stored and fails
    // later, in get().
    assert apiModule != null;
    this.apiModule = apiModule;
    assert retrofitBuilderProvider != null;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public CityApi get() {  
    return Preconditions.checkNotNull(
        apiModule.provideCityApi(retrofitBuilderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CityApi> create(
      ApiModule apiModule,
      Provider<RetrofitBuilder> retrofitBuilderProvider) {  
    return new CityApiFactory(apiModule, retrofitBuilderProvider);
  }
}
