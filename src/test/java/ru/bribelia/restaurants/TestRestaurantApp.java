package ru.bribelia.restaurants;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import org.robolectric.Shadows;

import ru.bribelia.restaurants.storage.common.DatabaseHelper;

/**
 * The app as Robolectric's device runs it: a device on Wi-Fi without Google Play services, so binding to
 * the advertising-id service that the analytics SDK asks for fails, as it does on such a device.
 * Each test is an app start in the same process, so what a process would lose with the app is
 * dropped when the test ends (Robolectric calls onTerminate).
 */
public class TestRestaurantApp extends RestaurantApp {

    @Override
    public void onCreate() {
        // on Wi-Fi
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        android.net.NetworkInfo wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED);
        Shadows.shadowOf(connectivity).setNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI, wifi);
        Shadows.shadowOf(connectivity).setActiveNetworkInfo(wifi);
        Shadows.shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        // OpenHelperManager keeps one helper per process, never released by the app: without this
        // the next start would use this start's database
        OpenHelperManager.getHelper(this, DatabaseHelper.class).close();
        OpenHelperManager.setHelper(null);
        super.onTerminate();
    }
}
