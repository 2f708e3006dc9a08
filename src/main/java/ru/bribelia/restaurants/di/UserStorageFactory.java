/*
 * Assembles a UserStorage for Dagger from a UserApi, a SocialAuthApi, a UserCache and a String,
 * each taken from its own provider and passed to StorageModule.createUserStorage. Each get()
 * repeats all four provider calls and the module call; the factory stores nothing but the module
 * and the providers.
 */
package ru.bribelia.restaurants.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.bribelia.restaurants.storage.user.SocialAuthApi;
import ru.bribelia.restaurants.storage.user.UserApi;
import ru.bribelia.restaurants.storage.user.UserCache;
import ru.bribelia.restaurants.storage.user.UserStorage;

public final class UserStorageFactory implements Factory<UserStorage> {
  private final StorageModule module;
  private final Provider<UserApi> userApiProvider;
  private final Provider<SocialAuthApi> socialAuthApiProvider;
  private final Provider<UserCache> userCacheProvider;
  /**
   * Passed as the last argument of createUserStorage. ReserveStorageFactory also takes a
   * Provider<String>, and whether both receive the same value depends on what is bound to them.
   */
  private final Provider<String> stringProvider;

  public UserStorageFactory(
      StorageModule module,
      Provider<UserApi> userApiProvider,
      Provider<SocialAuthApi> socialAuthApiProvider,
      Provider<UserCache> userCacheProvider,
      Provider<String> stringProvider) {  
    assert module != null;
    this.module = module;
    assert userApiProvider != null;
    this.userApiProvider = userApiProvider;
    assert socialAuthApiProvider != null;
    this.socialAuthApiProvider = socialAuthApiProvider;
    assert userCacheProvider != null;
    this.userCacheProvider = userCacheProvider;
    assert stringProvider != null;
    this.stringProvider = stringProvider;
  }

  @Override
  public UserStorage get() {  
    // Argument order fixes call order, user API first and string last; a null storage is rejected
    // with NullPointerException.
    return Preconditions.checkNotNull(
        module.createUserStorage(userApiProvider.get(), socialAuthApiProvider.get(), userCacheProvider.get(), stringProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UserStorage> create(
      StorageModule module,
      Provider<UserApi> userApiProvider,
      Provider<SocialAuthApi> socialAuthApiProvider,
      Provider<UserCache> userCacheProvider,
      Provider<String> stringProvider) {  
    return new UserStorageFactory(module, userApiProvider, socialAuthApiProvider, userCacheProvider, stringProvider);
  }
}
