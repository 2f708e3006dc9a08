/*
 * Supplies a PaytureStorage by drawing five dependencies from their providers: the Payture API and
 * cache, the user cache, the endpoints configuration manager and the user API.
 * StorageModule.createPaytureStorage receives them in that order and passes them unchanged to a
 * new PaytureStorageImpl. The factory stores only the module and the providers, so every get()
 * repeats the provider lookups and builds a separate storage.
 */
package ru.bribelia.restaurants.di;

import ru.bribelia.restaurants.storage.endpoints.EndpointsConfigurationManager;
import ru.bribelia.restaurants.storage.payture.PaytureApi;
import ru.bribelia.restaurants.storage.payture.PaytureCache;
import ru.bribelia.restaurants.storage.payture.PaytureStorage;
import ru.bribelia.restaurants.storage.user.UserApi;
import ru.bribelia.restaurants.storage.user.UserCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaytureStorageFactory implements Factory<PaytureStorage> {
  private final StorageModule module;
  private final Provider<PaytureApi> apiProvider;
  private final Provider<PaytureCache> cacheProvider;
  /**
   * UserCache is also requested by the profile, user and GCM storage builders in StorageModule;
   * whether they share one instance depends on how each provider is bound.
   */
  private final Provider<UserCache> userCacheProvider;
  private final Provider<EndpointsConfigurationManager> endpointsProvider;
  private final Provider<UserApi> userApiProvider;

  public PaytureStorageFactory(
      StorageModule module,
      Provider<PaytureApi> apiProvider,
      Provider<PaytureCache> cacheProvider,
      Provider<UserCache> userCacheProvider,
      Provider<EndpointsConfigurationManager> endpointsProvider,
      Provider<UserApi> userApiProvider) {  
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert userCacheProvider != null;
    this.userCacheProvider = userCacheProvider;
    assert endpointsProvider != null;
    this.endpointsProvider = endpointsProvider;
    assert userApiProvider != null;
    this.userApiProvider = userApiProvider;
  }

  @Override
  public PaytureStorage get() {  
    // Arguments are evaluated left to right, so the Payture API provider is consulted first and
    // the user API provider last; a null storage triggers NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.createPaytureStorage(apiProvider.get(), cacheProvider.get(), userCacheProvider.get(), endpointsProvider.get(), userApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PaytureStorage> create(
      StorageModule module,
      Provider<PaytureApi> apiProvider,
      Provider<PaytureCache> cacheProvider,
      Provider<UserCache> userCacheProvider,
      Provider<EndpointsConfigurationManager> endpointsProvider,
      Provider<UserApi> userApiProvider) {  
    return new PaytureStorageFactory(module, apiProvider, cacheProvider, userCacheProvider, endpointsProvider, userApiProvider);
  }
}
