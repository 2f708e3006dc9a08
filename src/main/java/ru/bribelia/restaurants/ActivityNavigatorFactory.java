/*
 * Dagger factory for ActivityNavigator. It pulls a Navigator and an AppUtils from its two
 * providers each time an instance is requested.
 */
package ru.bribelia.restaurants;

import ru.bribelia.restaurants.utils.AppUtils;

public final class ActivityNavigatorFactory implements dagger.internal.Factory<ActivityNavigator> {
  private final javax.inject.Provider<Navigator> routerProvider;

  private final javax.inject.Provider<AppUtils> intentResolverProvider;

  public ActivityNavigatorFactory(
      javax.inject.Provider<Navigator> routerProvider, javax.inject.Provider<AppUtils> intentResolverProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider fails
    // later, inside createNavigator.
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert intentResolverProvider != null;
    this.intentResolverProvider = intentResolverProvider;
  }

  @Override
  public ActivityNavigator get() {
    return createNavigator();
  }

  /**
   * Each call asks both providers again and returns a new ActivityNavigator, so whether
   * collaborators are shared depends on the providers' scopes.
   */
  public ActivityNavigator createNavigator() {
    return new ActivityNavigator(routerProvider.get(), intentResolverProvider.get());
  }

  /**
   * Static entry point that returns the factory typed as the Dagger Factory interface.
   */
  public static dagger.internal.Factory<ActivityNavigator> create(
      javax.inject.Provider<Navigator> routerProvider, javax.inject.Provider<AppUtils> intentResolverProvider) {
    return new ActivityNavigatorFactory(routerProvider, intentResolverProvider);
  }
}
