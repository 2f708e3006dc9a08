/*
 * Dagger factory that wraps a NewsStorage provider and builds a new NewsListInteractor on each get
 * call, reading the provider at that moment.
 */
package ru.bribelia.restaurants.domain.interactor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bribelia.restaurants.storage.news.NewsStorage;

public final class NewsListInteractor_Factory implements Factory<NewsListInteractor> {
  private final Provider<NewsStorage> newsStorageProvider;

  public NewsListInteractor_Factory(Provider<NewsStorage> newsStorageProvider) { 
    // Checked only when assertions are enabled; otherwise a null provider fails later in get.
    assert newsStorageProvider != null;
    this.newsStorageProvider = newsStorageProvider;
  }

  @Override
  public NewsListInteractor get() {  
    return new NewsListInteractor(newsStorageProvider.get());
  }

  public static Factory<NewsListInteractor> create(Provider<NewsStorage> newsStorageProvider) {  
    return new NewsListInteractor_Factory(newsStorageProvider);
  }
}
