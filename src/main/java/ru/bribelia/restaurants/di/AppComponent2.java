/*
 * Declares the application-wide object graph: accessors for shared services, the Context, an
 * application name and an AtomicInteger, an inject method for RestaurantApp, and a Builder that
 * takes a Context before build.
 */
package ru.bribelia.restaurants.di;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import ru.bribelia.restaurants.RestaurantApp;

public interface AppComponent2 {

    StorageComponent getSessionStore();

    ru.bribelia.restaurants.utils.logging.ErrorLogger getTimer();

    ru.bribelia.restaurants.analytics.TrackingFacade getTracker();

    AtomicInteger getCounter();

    String getAppName();

    Context getContext();

    void inject(RestaurantApp app);

    interface Builder {

        Builder setContext(final Context context);

        AppComponent2 build();
    }
}
