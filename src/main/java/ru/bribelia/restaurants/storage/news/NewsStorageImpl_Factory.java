/*
 * Assembles a NewsStorageImpl on each get() from four providers, fetching every dependency anew
 * per call; the static create() only wraps the constructor.
 */
package ru.bribelia.restaurants.storage.news;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bribelia.restaurants.storage.city.CityCache;

public final class NewsStorageImpl_Factory implements Factory<NewsStorageImpl> {
  private final Provider<NewsListDataMapper> mapperProvider;
  private final Provider<NewsDataMapper> newsMapperProvider;
  private final Provider<NewsApi> apiProvider;
  private final Provider<CityCache> cityCacheProvider;

  public NewsStorageImpl_Factory(
      Provider<NewsListDataMapper> mapperProvider, 
      Provider<NewsDataMapper> newsMapperProvider, 
      Provider<NewsApi> apiProvider, 
      Provider<CityCache> cityCacheProvider) {  
    // Each check runs only with assertions enabled, so by default a null provider surfaces as an
    // exception inside get().
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert newsMapperProvider != null;
    this.newsMapperProvider = newsMapperProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert cityCacheProvider != null;
    this.cityCacheProvider = cityCacheProvider;
  }

  @Override
  public NewsStorageImpl get() {  
    // Argument order must match the NewsStorageImpl constructor: list mapper, item mapper, API,
    // then city cache. The four providers have distinct types, so a swapped pair would not
    // compile.
    return new NewsStorageImpl(mapperProvider.get(), newsMapperProvider.get(), apiProvider.get(), cityCacheProvider.get());
  }

  public static Factory<NewsStorageImpl> create(
      Provider<NewsListDataMapper> mapperProvider, 
      Provider<NewsDataMapper> newsMapperProvider, 
      Provider<NewsApi> apiProvider, 
      Provider<CityCache> cityCacheProvider) {  
    return new NewsStorageImpl_Factory(mapperProvider, newsMapperProvider, apiProvider, cityCacheProvider);
  }
}
