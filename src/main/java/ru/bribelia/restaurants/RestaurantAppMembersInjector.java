/*
 * Dagger members injector that fills RestaurantApp's package-private fields from four providers.
 * It writes the fields directly, which works because both classes share a package.
 */
package ru.bribelia.restaurants;

import java.util.concurrent.atomic.AtomicInteger;

import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.utils.SessionManager;

public final class RestaurantAppMembersInjector implements dagger.MembersInjector<RestaurantApp> {
  /**
   * Provider names do not match the fields they fill: this one supplies the LocationProvider
   * stored in sessionTracker.
   */
  private final javax.inject.Provider<LocationProvider> navigatorProvider;

  /**
   * Supplies the SessionManager stored in initializer.
   */
  private final javax.inject.Provider<SessionManager> initializerProvider;

  /**
   * Supplies the TrackingFacade stored in the app's locationProvider field.
   */
  private final javax.inject.Provider<TrackingFacade> sessionTrackerProvider;

  /**
   * Supplies the AtomicInteger the app uses as its started-activity counter.
   */
  private final javax.inject.Provider<AtomicInteger> counterProvider;

  public RestaurantAppMembersInjector(
      javax.inject.Provider<LocationProvider> navigatorProvider,
      javax.inject.Provider<SessionManager> initializerProvider,
      javax.inject.Provider<TrackingFacade> sessionTrackerProvider,
      javax.inject.Provider<AtomicInteger> counterProvider) {
    // The asserts run only when assertions are enabled; otherwise a null provider surfaces later
    // as a NullPointerException in injectMembers.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert initializerProvider != null;
    this.initializerProvider = initializerProvider;
    assert sessionTrackerProvider != null;
    this.sessionTrackerProvider = sessionTrackerProvider;
    assert counterProvider != null;
    this.counterProvider = counterProvider;
  }

  @Override
  public void injectMembers(RestaurantApp instance) {
    // The explicit check gives a clear message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a value from every provider and overwrites whatever the fields held before.
    instance.sessionTracker = navigatorProvider.get();
    instance.initializer = initializerProvider.get();
    instance.locationProvider = sessionTrackerProvider.get();
    instance.startedActivityCount = counterProvider.get();
  }

  /**
   * Static factory returning the injector typed as the Dagger interface.
   */
  public static dagger.MembersInjector<RestaurantApp> create(
      javax.inject.Provider<LocationProvider> navigatorProvider,
      javax.inject.Provider<SessionManager> initializerProvider,
      javax.inject.Provider<TrackingFacade> sessionTrackerProvider,
      javax.inject.Provider<AtomicInteger> counterProvider) {
    return new RestaurantAppMembersInjector(
        navigatorProvider, initializerProvider, sessionTrackerProvider, counterProvider);
  }
}
