package ru.bribelia.restaurants;

import java.util.concurrent.atomic.AtomicInteger;

import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.utils.SessionManager;

/**
 * Maps providers by type, not by name. navigatorProvider fills sessionTracker (LocationProvider),
 * and sessionTrackerProvider fills locationProvider (TrackingFacade).
 */
public final class RestaurantAppMembersInjector implements b.a_2<RestaurantApp> {
  private final javax.a.a_2<LocationProvider> navigatorProvider;

  private final javax.a.a_2<SessionManager> initializerProvider;

  private final javax.a.a_2<TrackingFacade> sessionTrackerProvider;

  private final javax.a.a_2<AtomicInteger> counterProvider;

  public RestaurantAppMembersInjector(
      javax.a.a_2<LocationProvider> navigatorProvider,
      javax.a.a_2<SessionManager> initializerProvider,
      javax.a.a_2<TrackingFacade> sessionTrackerProvider,
      javax.a.a_2<AtomicInteger> counterProvider) {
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
    // A null target throws NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sessionTracker = navigatorProvider.get();
    instance.initializer = initializerProvider.get();
    instance.locationProvider = sessionTrackerProvider.get();
    // The lifecycle callbacks count on this one instance. Injecting again after activities have
    // started would replace it with whatever counterProvider returns, and the running count would
    // be lost.
    instance.startedActivityCount = counterProvider.get();
  }

  public static b.a_2<RestaurantApp> create(
      javax.a.a_2<LocationProvider> navigatorProvider,
      javax.a.a_2<SessionManager> initializerProvider,
      javax.a.a_2<TrackingFacade> sessionTrackerProvider,
      javax.a.a_2<AtomicInteger> counterProvider) {
    return new RestaurantAppMembersInjector(
        navigatorProvider, initializerProvider, sessionTrackerProvider, counterProvider);
  }
}
