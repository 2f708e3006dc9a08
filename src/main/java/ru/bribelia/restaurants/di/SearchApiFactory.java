/*
 * Produces a SearchApi by handing the RetrofitBuilder from its provider to
 * ApiModule.provideSearchApi and null-checking what comes back.
 */
package ru.bribelia.restaurants.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.bribelia.restaurants.storage.common.RetrofitBuilder;
import ru.bribelia.restaurants.storage.search.SearchApi;

public final class SearchApiFactory implements Factory<SearchApi> {
  private final ApiModule module;
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  public SearchApiFactory(
      ApiModule module, 
      Provider<RetrofitBuilder> retrofitBuilderProvider) {
    // Checked only when Java assertions are enabled, so a null module or provider otherwise goes
    // unnoticed until get calls it.
    assert module != null;
    this.module = module;
    assert retrofitBuilderProvider != null;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public SearchApi get() {    
    // No instance is kept between calls, so each get asks the provider and the module again and
    // throws NullPointerException on a null result.
    return Preconditions.checkNotNull(
        module.provideSearchApi(retrofitBuilderProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchApi> create(
      ApiModule module, 
      Provider<RetrofitBuilder> retrofitBuilderProvider) {    
    return new SearchApiFactory(module, retrofitBuilderProvider);
  }
}
