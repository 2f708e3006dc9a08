/*
 * Produces a RetrofitBuilder from two inputs, a String and a Context, each pulled from its
 * provider and passed to ApiModule.createRetrofitBuilder. The result is null-checked before it is
 * returned.
 */
package ru.bribelia.restaurants.di;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import ru.bribelia.restaurants.storage.common.RetrofitBuilder;

public final class RetrofitBuilderFactory implements Factory<RetrofitBuilder> {
  private final ApiModule module;
  private final Provider<String> stringProvider;
  private final Provider<Context> contextProvider;

  public RetrofitBuilderFactory(
      ApiModule module, 
      Provider<String> stringProvider,
      Provider<Context> contextProvider) {
    // These asserts are checked only when Java assertions are enabled; a null argument otherwise
    // surfaces as an exception in get.
    assert module != null;
    this.module = module;
    assert stringProvider != null;
    this.stringProvider = stringProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public RetrofitBuilder get() {    
    // The String is fetched before the Context on each get because Java evaluates arguments left
    // to right, and a null builder throws NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.createRetrofitBuilder(stringProvider.get(), contextProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RetrofitBuilder> create(
      ApiModule module, 
      Provider<String> stringProvider, 
      Provider<Context> contextProvider) {    
    return new RetrofitBuilderFactory(module, stringProvider, contextProvider);
  }
}
