/*
 * Dagger factory for LoginInteractor. It keeps one Provider per constructor dependency, and on
 * each get it asks every provider for a value and builds a new LoginInteractor. create is the
 * static entry point that wraps the providers without resolving any of them.
 */
package ru.bribelia.restaurants.domain.interactor;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.bribelia.restaurants.storage.gcm.GCMStorage;
import ru.bribelia.restaurants.storage.reserves.ReserveStorage;
import ru.bribelia.restaurants.storage.user.UserStorage;
import ru.bribelia.restaurants.utils.logging.ErrorLogger;

public final class LoginInteractor_Factory implements Factory<LoginInteractor> {
  private final Provider<UserStorage> userStorageProvider;
  private final Provider<ReserveStorage> reserveStorageProvider;
  private final Provider<GCMStorage> gcmStorageProvider;
  private final Provider<Context> contextProvider;
  private final Provider<PushInteractor> pushInteractorProvider;
  private final Provider<ErrorLogger> loggerProvider;

  public LoginInteractor_Factory(
      Provider<UserStorage> userStorageProvider,
      Provider<ReserveStorage> reserveStorageProvider,
      Provider<GCMStorage> gcmStorageProvider,
      Provider<Context> contextProvider,
      Provider<PushInteractor> pushInteractorProvider,
      Provider<ErrorLogger> loggerProvider) { 
    // Each null check is an assert, active only when the JVM runs with assertions enabled; with
    // them off a null provider is stored as is.
    assert userStorageProvider != null;
    this.userStorageProvider = userStorageProvider;
    assert reserveStorageProvider != null;
    this.reserveStorageProvider = reserveStorageProvider;
    assert gcmStorageProvider != null;
    this.gcmStorageProvider = gcmStorageProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert pushInteractorProvider != null;
    this.pushInteractorProvider = pushInteractorProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public LoginInteractor get() {  
    // Provider values are passed in LoginInteractor's parameter order: user storage, reserve
    // storage, GCM storage, context, push interactor, logger; reordering the constructor there
    // requires the same change here.
    return new LoginInteractor(userStorageProvider.get(), reserveStorageProvider.get(), gcmStorageProvider.get(), contextProvider.get(), pushInteractorProvider.get(), loggerProvider.get());
  }

  public static Factory<LoginInteractor> create(
      Provider<UserStorage> userStorageProvider,
      Provider<ReserveStorage> reserveStorageProvider,
      Provider<GCMStorage> gcmStorageProvider,
      Provider<Context> contextProvider,
      Provider<PushInteractor> pushInteractorProvider,
      Provider<ErrorLogger> loggerProvider) {  
    // No provider is called here; resolution is deferred until get.
    return new LoginInteractor_Factory(userStorageProvider, reserveStorageProvider, gcmStorageProvider, contextProvider, pushInteractorProvider, loggerProvider);
  }
}
