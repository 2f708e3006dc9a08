/*
 * Creates a new NewsListDataMapper on every get(), taking its NewsDataMapper from the provider
 * each time; create() only wraps the constructor.
 */
package ru.bribelia.restaurants.storage.news;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsListDataMapper_Factory implements Factory<NewsListDataMapper> {
  private final Provider<NewsDataMapper> newsDataMapperProvider;

  public NewsListDataMapper_Factory(Provider<NewsDataMapper> newsDataMapperProvider) {  
    // Evaluated only when assertions are enabled.
    assert newsDataMapperProvider != null;
    this.newsDataMapperProvider = newsDataMapperProvider;
  }

  @Override
  public NewsListDataMapper get() {  
    return new NewsListDataMapper(newsDataMapperProvider.get());
  }

  public static Factory<NewsListDataMapper> create(Provider<NewsDataMapper> newsDataMapperProvider) {  
    return new NewsListDataMapper_Factory(newsDataMapperProvider);
  }
}
