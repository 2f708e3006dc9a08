/*
 * Produces a NewsStorage from the news API, the city cache and two news mappers by passing them to
 * StorageModule.createNewsStorage. This factory hands the values over in the module's parameter
 * order: API, city cache, data mapper, list mapper. The module then reorders them for the
 * NewsStorageImpl constructor, so a change to either signature must be matched at both steps.
 */
package ru.bribelia.restaurants.di;

import ru.bribelia.restaurants.storage.city.CityCache;
import ru.bribelia.restaurants.storage.news.NewsApi;
import ru.bribelia.restaurants.storage.news.NewsDataMapper;
import ru.bribelia.restaurants.storage.news.NewsListDataMapper;
import ru.bribelia.restaurants.storage.news.NewsStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NewsStorageFactory implements Factory<NewsStorage> {
  private final StorageModule module;
  private final Provider<NewsApi> apiProvider;
  /**
   * The CityCache type is also taken by the city, search, restaurant and super-list builders in
   * StorageModule; whether they share one instance depends on how this provider is bound.
   */
  private final Provider<CityCache> cityCacheProvider;
  private final Provider<NewsDataMapper> newsDataMapperProvider;
  private final Provider<NewsListDataMapper> newsListMapperProvider;

  public NewsStorageFactory(
      StorageModule module,
      Provider<NewsApi> apiProvider,
      Provider<CityCache> cityCacheProvider,
      Provider<NewsDataMapper> newsDataMapperProvider,
      Provider<NewsListDataMapper> newsListMapperProvider) {  
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert cityCacheProvider != null;
    this.cityCacheProvider = cityCacheProvider;
    assert newsDataMapperProvider != null;
    this.newsDataMapperProvider = newsDataMapperProvider;
    assert newsListMapperProvider != null;
    this.newsListMapperProvider = newsListMapperProvider;
  }

  @Override
  public NewsStorage get() {  
    // NewsDataMapper and NewsListDataMapper are distinct types, so swapping these two arguments
    // would not compile.
    return Preconditions.checkNotNull(
        module.createNewsStorage(apiProvider.get(), cityCacheProvider.get(), newsDataMapperProvider.get(), newsListMapperProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsStorage> create(
      StorageModule module,
      Provider<NewsApi> apiProvider,
      Provider<CityCache> cityCacheProvider,
      Provider<NewsDataMapper> newsDataMapperProvider,
      Provider<NewsListDataMapper> newsListMapperProvider) {  
    return new NewsStorageFactory(module, apiProvider, cityCacheProvider, newsDataMapperProvider, newsListMapperProvider);
  }
}
