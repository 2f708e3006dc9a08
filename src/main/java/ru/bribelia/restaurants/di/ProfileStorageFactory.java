/*
 * Supplies a ProfileStorage by fetching a ProfileApi and a UserCache from their providers and
 * passing them to StorageModule.createProfileStorage, which wraps them in a new
 * ProfileStorageImpl. Nothing is cached here, so each get() asks both providers again.
 */
package ru.bribelia.restaurants.di;

import ru.bribelia.restaurants.storage.profile.ProfileApi;
import ru.bribelia.restaurants.storage.profile.ProfileStorage;
import ru.bribelia.restaurants.storage.user.UserCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileStorageFactory implements Factory<ProfileStorage> {
  private final StorageModule module;
  private final Provider<ProfileApi> apiProvider;
  private final Provider<UserCache> userCacheProvider;

  public ProfileStorageFactory(
      StorageModule module,
      Provider<ProfileApi> apiProvider,
      Provider<UserCache> userCacheProvider) {  
    // These assertions are evaluated only when assertions are enabled; without them a null
    // provider is first detected in get() as a NullPointerException.
    assert module != null;
    this.module = module;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert userCacheProvider != null;
    this.userCacheProvider = userCacheProvider;
  }

  @Override
  public ProfileStorage get() {  
    return Preconditions.checkNotNull(
        module.createProfileStorage(apiProvider.get(), userCacheProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProfileStorage> create(
      StorageModule module,
      Provider<ProfileApi> apiProvider,
      Provider<UserCache> userCacheProvider) {  
    return new ProfileStorageFactory(module, apiProvider, userCacheProvider);
  }
}
