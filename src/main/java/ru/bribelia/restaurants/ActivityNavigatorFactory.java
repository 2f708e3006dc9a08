package ru.bribelia.restaurants;

import ru.bribelia.restaurants.utils.AppUtils;

/**
 * Each get() builds a new ActivityNavigator and fetches both dependencies from their providers at
 * that moment.
 */
public final class ActivityNavigatorFactory implements b.a.b_2<ActivityNavigator> {
  private final javax.a.a_2<Navigator> routerProvider;

  private final javax.a.a_2<AppUtils> intentResolverProvider;

  public ActivityNavigatorFactory(
      javax.a.a_2<Navigator> routerProvider, javax.a.a_2<AppUtils> intentResolverProvider) {
    // These checks run only when assertions are enabled. Otherwise a null provider fails later, on
    // the first get().
    assert routerProvider != null;
    this.routerProvider = routerProvider;
    assert intentResolverProvider != null;
    this.intentResolverProvider = intentResolverProvider;
  }

  @Override
  public ActivityNavigator get() {
    return createNavigator();
  }

  public ActivityNavigator createNavigator() {
    return new ActivityNavigator(routerProvider.get(), intentResolverProvider.get());
  }

  public static b.a.b_2<ActivityNavigator> create(
      javax.a.a_2<Navigator> routerProvider, javax.a.a_2<AppUtils> intentResolverProvider) {
    return new ActivityNavigatorFactory(routerProvider, intentResolverProvider);
  }
}
