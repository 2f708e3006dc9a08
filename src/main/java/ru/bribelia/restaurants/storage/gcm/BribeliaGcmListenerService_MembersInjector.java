/*
 * Fills the five package-private dependency fields of the listener service from providers. The
 * constructor, which the static create factory also calls, keeps one provider per field.
 * injectMembers throws NullPointerException for a null service, then calls get() on each provider
 * once and assigns the results. Each static inject method sets a single field from its provider.
 */
package ru.bribelia.restaurants.storage.gcm;

import dagger.MembersInjector;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.domain.interactor.PushInteractor;
import ru.bribelia.restaurants.utils.logging.ErrorLogger;

public final class BribeliaGcmListenerService_MembersInjector
    implements MembersInjector<BribeliaGcmListenerService> {
  private final Provider<PushInteractor> pushInteractorProvider;

  private final Provider<Navigator> routerProvider;

  private final Provider<ErrorLogger> loggerProvider;

  private final Provider<AtomicInteger> startedActivityCounterProvider;

  private final Provider<GCMStorage> gcmStorageProvider;

  public BribeliaGcmListenerService_MembersInjector(
      Provider<PushInteractor> pushInteractorProvider,
      Provider<Navigator> routerProvider,
      Provider<ErrorLogger> loggerProvider,
      Provider<AtomicInteger> startedActivityCounterProvider,
      Provider<GCMStorage> gcmStorageProvider) {
    // These asserts are only checked when JVM assertions are enabled; otherwise a null provider
    // surfaces later as a NullPointerException at get().
    assert pushInteractorProvider != null;
    this.pushInteractorProvider = pushInteractorProvider;
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert loggerProvider != null;
    this.loggerProvider = loggerProvider;
    assert startedActivityCounterProvider != null;
    this.startedActivityCounterProvider = startedActivityCounterProvider;
    assert gcmStorageProvider != null;
    this.gcmStorageProvider = gcmStorageProvider;
  }

  public static MembersInjector<BribeliaGcmListenerService> create(
      Provider<PushInteractor> pushInteractorProvider,
      Provider<Navigator> routerProvider,
      Provider<ErrorLogger> loggerProvider,
      Provider<AtomicInteger> startedActivityCounterProvider,
      Provider<GCMStorage> gcmStorageProvider) {
    return new BribeliaGcmListenerService_MembersInjector(
        pushInteractorProvider,
        routerProvider,
        loggerProvider,
        startedActivityCounterProvider,
        gcmStorageProvider);
  }

  @Override
  public void injectMembers(BribeliaGcmListenerService instance) {
    // The null check comes first, so no provider is queried for a missing instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The service keeps the values the providers return at injection time, not the providers
    // themselves, so later provider changes do not reach it.
    instance.pushInteractor = pushInteractorProvider.get();
    instance.router = routerProvider.get();
    instance.logger = loggerProvider.get();
    instance.startedActivityCounter = startedActivityCounterProvider.get();
    instance.gcmStorage = gcmStorageProvider.get();
  }

  public static void injectPushInteractor(
      BribeliaGcmListenerService instance, Provider<PushInteractor> pushInteractorProvider) {
    instance.pushInteractor = pushInteractorProvider.get();
  }

  public static void injectRouter(
      BribeliaGcmListenerService instance, Provider<Navigator> routerProvider) {
    instance.router = routerProvider.get();
  }

  public static void injectLogger(
      BribeliaGcmListenerService instance, Provider<ErrorLogger> loggerProvider) {
    instance.logger = loggerProvider.get();
  }

  public static void injectStartedActivityCounter(
      BribeliaGcmListenerService instance, Provider<AtomicInteger> startedActivityCounterProvider) {
    instance.startedActivityCounter = startedActivityCounterProvider.get();
  }

  public static void injectGcmStorage(
      BribeliaGcmListenerService instance, Provider<GCMStorage> gcmStorageProvider) {
    instance.gcmStorage = gcmStorageProvider.get();
  }
}
