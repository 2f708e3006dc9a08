/*
 * Supplies a GCMStorage by collecting six dependencies from their providers and passing them to
 * StorageModule.createGcmStorage, which builds the storage from the GCM cache alone. Every get()
 * still asks all six providers for a value, in declaration order, before the module is called. Any
 * cost or side effect of producing the user cache, context, SafeRunner, feature storage or tracker
 * therefore happens on each call.
 */
package ru.bribelia.restaurants.di;

import android.content.Context;

import ru.bribelia.restaurants.storage.feature_toggle.FeatureStorage;
import ru.bribelia.restaurants.storage.gcm.GCMCache;
import ru.bribelia.restaurants.storage.gcm.GCMStorage;
import ru.bribelia.restaurants.storage.user.UserCache;
import ru.bribelia.restaurants.utils.CrashlyticsWrapper;
import ru.bribelia.restaurants.utils.SafeRunner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GcmStorageFactory implements Factory<GCMStorage> {
  private final StorageModule module;
  private final Provider<UserCache> userCacheProvider;
  private final Provider<GCMCache> gcmCacheProvider;
  private final Provider<Context> contextProvider;
  /**
   * Despite its name, this field supplies a SafeRunner; its value is passed as the module's
   * preferences parameter.
   */
  private final Provider<SafeRunner> preferencesProvider;
  private final Provider<FeatureStorage> featureStorageProvider;
  private final Provider<CrashlyticsWrapper> trackerProvider;

  public GcmStorageFactory(
      StorageModule module,
      Provider<UserCache> userCacheProvider,
      Provider<GCMCache> gcmCacheProvider,
      Provider<Context> contextProvider,
      Provider<SafeRunner> preferencesProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<CrashlyticsWrapper> trackerProvider) {  
    // Evaluated only with assertions enabled; otherwise a null provider is first noticed as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert userCacheProvider != null;
    this.userCacheProvider = userCacheProvider;
    assert gcmCacheProvider != null;
    this.gcmCacheProvider = gcmCacheProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert featureStorageProvider != null;
    this.featureStorageProvider = featureStorageProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public GCMStorage get() {  
    // Arguments go in createGcmStorage's parameter order: user cache, GCM cache, context,
    // SafeRunner, feature storage, tracker. The six types all differ, so a misordered call fails
    // to compile.
    return Preconditions.checkNotNull(
        module.createGcmStorage(userCacheProvider.get(), gcmCacheProvider.get(), contextProvider.get(), preferencesProvider.get(), featureStorageProvider.get(), trackerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the new factory typed as the Factory interface; otherwise it behaves exactly like
   * calling the constructor.
   */
  public static Factory<GCMStorage> create(
      StorageModule module,
      Provider<UserCache> userCacheProvider,
      Provider<GCMCache> gcmCacheProvider,
      Provider<Context> contextProvider,
      Provider<SafeRunner> preferencesProvider,
      Provider<FeatureStorage> featureStorageProvider,
      Provider<CrashlyticsWrapper> trackerProvider) {  
    return new GcmStorageFactory(module, userCacheProvider, gcmCacheProvider, contextProvider, preferencesProvider, featureStorageProvider, trackerProvider);
  }
}
