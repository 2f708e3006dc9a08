/*
 * Supplies a BonusApi on demand by asking the injected provider for a RetrofitBuilder and handing
 * it to ApiModule.provideBonusApi, rejecting a null result. The factory keeps no instance, so
 * whether callers share one BonusApi depends on the module method and on how this factory is
 * wrapped.
 */
package ru.bribelia.restaurants.di;

import ru.bribelia.restaurants.storage.bonus.BonusApi;
import ru.bribelia.restaurants.storage.common.RetrofitBuilder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class BonusApiFactory implements Factory<BonusApi> {
  private final ApiModule module;
  private final Provider<RetrofitBuilder> retrofitBuilderProvider;

  public BonusApiFactory(
      ApiModule module,
      Provider<RetrofitBuilder> retrofitBuilderProvider) {  
    // These checks run only when assertions are enabled; without them a null argument shows up
    // later as a NullPointerException inside get().
    assert module != null;
    this.module = module;
    assert retrofitBuilderProvider != null;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public BonusApi get() {  
    return Preconditions.checkNotNull(
        module.provideBonusApi(retrofitBuilderProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BonusApi> create(
      ApiModule module,
      Provider<RetrofitBuilder> retrofitBuilderProvider) {  
    return new BonusApiFactory(module, retrofitBuilderProvider);
  }
}
