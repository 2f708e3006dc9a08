/*
 * Assembles a SearchStorage for Dagger from a SearchApi, a SearchCache, the CityCache, a
 * TagFactory and a SuggestionFactory, all drawn from providers and passed to
 * StorageModule.createSearchStorage. The factory holds only the module and the providers. Each
 * get() asks every provider once and calls the module once, then returns a non-null result or
 * throws NullPointerException.
 */
package ru.bribelia.restaurants.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.bribelia.restaurants.storage.city.CityCache;
import ru.bribelia.restaurants.storage.search.SearchApi;
import ru.bribelia.restaurants.storage.search.SearchCache;
import ru.bribelia.restaurants.storage.search.SearchStorage;
import ru.bribelia.restaurants.storage.search.SuggestionFactory;
import ru.bribelia.restaurants.storage.search.TagFactory;

public final class SearchStorageFactory implements Factory<SearchStorage> {
  private final StorageModule module;
  private final Provider<SearchApi> apiProvider;
  private final Provider<SearchCache> cacheProvider;
  /**
   * CityCache is also an input of the restaurant and super-list storage factories, and
   * StorageComponent exposes it directly.
   */
  private final Provider<CityCache> cityCacheProvider;
  private final Provider<TagFactory> tagFactoryProvider;
  private final Provider<SuggestionFactory> suggestionFactoryProvider;

  public SearchStorageFactory(
      StorageModule module,
      Provider<SearchApi> apiProvider,
      Provider<SearchCache> cacheProvider,
      Provider<CityCache> cityCacheProvider,
      Provider<TagFactory> tagFactoryProvider,
      Provider<SuggestionFactory> suggestionFactoryProvider) {  
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert cityCacheProvider != null;
    this.cityCacheProvider = cityCacheProvider;
    assert tagFactoryProvider != null;
    this.tagFactoryProvider = tagFactoryProvider;
    assert suggestionFactoryProvider != null;
    this.suggestionFactoryProvider = suggestionFactoryProvider;
  }

  @Override
  public SearchStorage get() {  
    // Providers run left to right, API first and SuggestionFactory last; an exception from an
    // earlier provider means the later ones are not called.
    return Preconditions.checkNotNull(
        module.createSearchStorage(apiProvider.get(), cacheProvider.get(), cityCacheProvider.get(), tagFactoryProvider.get(), suggestionFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchStorage> create(
      StorageModule module,
      Provider<SearchApi> apiProvider,
      Provider<SearchCache> cacheProvider,
      Provider<CityCache> cityCacheProvider,
      Provider<TagFactory> tagFactoryProvider,
      Provider<SuggestionFactory> suggestionFactoryProvider) {  
    // Static shorthand that forwards all six arguments to the constructor unchanged.
    return new SearchStorageFactory(module, apiProvider, cacheProvider, cityCacheProvider, tagFactoryProvider, suggestionFactoryProvider);
  }
}
