/*
 * Supplies the TrackingFacade for injection by passing a Context from its provider into
 * AppModule.createTracker. A null tracker is rejected rather than injected.
 */
package ru.bribelia.restaurants.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.bribelia.restaurants.analytics.TrackingFacade;

public final class CoreConfigFactory implements Factory<TrackingFacade> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public CoreConfigFactory(AppModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public TrackingFacade get() {
    // The tracker is created anew on each get(), so any single shared instance has to come from
    // createTracker or from whatever wraps this factory.
    return Preconditions.checkNotNull(
        module.createTracker(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TrackingFacade> create(
      AppModule module, Provider<Context> contextProvider) {
    return new CoreConfigFactory(module, contextProvider);
  }
}
