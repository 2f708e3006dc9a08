package ru.bribelia.restaurants;

import org.robolectric.Shadows;

/**
 * The app as Robolectric's device runs it: a device on Wi-Fi without Google Play services, so binding to
 * the advertising-id service that the analytics SDK asks for fails, as it does on such a device.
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
}
