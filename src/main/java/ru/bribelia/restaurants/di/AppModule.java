/*
 * Builds the app-wide services that the factories in this package hand out. TimerFactory calls
 * createTimer, DelayerFactory passes an ErrorLogger into createDelayer, and CityRepositoryFactory
 * calls createCityRepository with a Context and a CityCache. Every method builds and returns a new
 * object on each call, and the module keeps no state of its own.
 */
package ru.bribelia.restaurants.di;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.concurrent.atomic.AtomicInteger;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.location.LocationTracker;
import ru.bribelia.restaurants.storage.city.CityCache;
import ru.bribelia.restaurants.utils.SessionManager;
import ru.bribelia.restaurants.utils.SafeRunner;
import ru.bribelia.restaurants.utils.logging.ErrorLogger;
import ru.bribelia.restaurants.utils.timer.SystemTimer;

public class AppModule {

    ErrorLogger createTimer() {
        return new SystemTimer();
    }

    SafeRunner createDelayer(final ErrorLogger timer) {
        return new SafeRunner(timer);
    }

    TrackingFacade createTracker(final Context context) {
        final GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
        // Dispatch locally stored hits every 30 minutes.
        analytics.setLocalDispatchPeriod(1800);
        // The tracker is configured from the app_tracker XML resource, and exception reporting and
        // automatic activity tracking are switched on before TrackingFacade wraps it together with
        // the Context.
        final Tracker tracker = analytics.newTracker(R.xml.app_tracker);

        tracker.enableExceptionReporting(true);
        tracker.enableAutoActivityTracking(true);

        return new TrackingFacade(context, tracker);
    }

    SessionManager createPreferences(final Context context) {
        return new SessionManager(context);
    }

    LocationProvider createCityRepository(final Context context, final CityCache cache) {
        return new LocationTracker(context, cache);
    }

    AtomicInteger createCounter() {
        // The counter starts at zero.
        return new AtomicInteger();
    }

}
