/*
 * Application entry point. It installs MultiDex, then in onCreate starts crash reporting, the
 * image loader and the analytics and social SDKs, builds the dependency graph and injects its own
 * fields from it. After injection it registers lifecycle callbacks that count started activities
 * and run the location provider only while at least one is started. It also marks the session as
 * just started and routes RxJava's undeliverable errors to the graph's error logger. Shared
 * objects are reachable through the static getServices and getAppContext, both of which are set
 * during onCreate.
 */
package ru.bribelia.restaurants;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.vk.sdk.VKSdk;
import com.yandex.metrica.YandexMetrica;

import java.util.concurrent.atomic.AtomicInteger;

import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.di.AppComponent;
import ru.bribelia.restaurants.di.AppComponent2;
import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.utils.SessionManager;
import ru.bribelia.restaurants.utils.logging.ErrorLogger;

public class RestaurantApp extends Application {

    /**
     * Null until onCreate runs.
     */
    private static Context appContext;
    /**
     * The graph's timer, kept static so code without a RestaurantApp reference can report errors;
     * null until initSdks has built the graph.
     */
    static ErrorLogger services;

    protected AppComponent2 graph;

    /**
     * Injected LocationProvider that the lifecycle callbacks start and stop and the location
     * getters read.
     */
    LocationProvider sessionTracker;

    SessionManager initializer;

    TrackingFacade locationProvider;

    /**
     * Counts activities between onStart and onStop. It is supplied by injection, so the callbacks
     * must not be registered before initGraph.
     */
    AtomicInteger startedActivityCount;

    public static ErrorLogger getServices() {
        return services;
    }

    @Deprecated
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        initSdks();
    }

    /**
     * Order matters: initGraph must come before the lines after it, because graph, services,
     * initializer and the callbacks' fields are all null until it injects them.
     */
    protected void initSdks() {
        initCrashlytics();
        ImageLoaderHelper.initImageLoader(getApplicationContext());
        FacebookSdk.sdkInitialize(this);
        VKSdk.initialize(this);
        YandexMetrica.activate(getApplicationContext(), getResources().getString(R.string.yandex_metrica_key));
        YandexMetrica.enableActivityAutoTracking(this);
        new com.flurry.android.FlurryAgent.Builder().withLogEnabled(false).withCaptureUncaughtExceptions(false).build(this, "YOUR_API_KEY");
        initGraph();
        services = graph.getTimer();
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        initializer.markSessionJustStarted();
        // Receives errors RxJava cannot deliver to a subscriber, such as ones raised after
        // disposal, and reports them with this application as context instead of leaving them to
        // the default handler, which would crash the app.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object o) {
                logError((Throwable) o);
            }

            public void logError(Throwable throwable) {
                services.report(RestaurantApp.this, throwable);
            }
        });
    }

    protected void initCrashlytics() {
        io.fabric.sdk.android.Fabric.with(this, new com.crashlytics.android.Crashlytics());
    }

    // Starts the location provider when the first activity starts and stops it when none is started.
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Only the 0-to-1 transition starts tracking, so starting a second activity while one
            // is visible leaves the provider running untouched.
            if (startedActivityCount.incrementAndGet() == 1) {
                sessionTracker.start();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // A new activity's onStart runs before the previous one's onStop, so moving between
            // screens keeps the count above zero. For example: A starts (1), B starts (2), A stops
            // (1), B stops (0), and only then does tracking stop.
            if (startedActivityCount.decrementAndGet() <= 0) {
                sessionTracker.stop();
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    protected void initGraph() {
        // Builds the component with this application as its context, then injects the
        // package-private fields.
        graph = AppComponent.builder()
                .setContext(this)
                .build();
        graph.inject(this);
    }

    public AppComponent2 getGraph(){
        return graph;
    }

    public Location getLocation() {
        return sessionTracker.getLocation();
    }

    public Location getLastKnownLocation() {
        return sessionTracker.getLastLocation();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load
        // when initialization runs.
        installMultiDex();
    }

    protected void installMultiDex() {
        android.support.multidex.MultiDex.install(this);
    }

    /**
     * Starts the location provider without changing startedActivityCount, so it is stopped again
     * the next time the count drops to zero.
     */
    public void startSession() {
        sessionTracker.start();
    }
}
