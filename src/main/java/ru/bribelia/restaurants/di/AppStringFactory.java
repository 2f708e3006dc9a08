/*
 * Supplies a String by passing the Context from its provider to ApiModule.getDeviceId and
 * rejecting a null result.
 */
package ru.bribelia.restaurants.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppStringFactory implements Factory<String> {
  private final ApiModule module;
  private final Provider<Context> contextProvider;

  public AppStringFactory(
      ApiModule module, 
      Provider<Context> contextProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails later, inside get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public String get() {    
    // A Context is requested and getDeviceId is called again on every get, and a null id throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.getDeviceId(contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<String> create(
      ApiModule module, 
      Provider<Context> contextProvider) {    
    return new AppStringFactory(module, contextProvider);
  }
}
