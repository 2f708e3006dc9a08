package ru.bribelia.restaurants;

import org.robolectric.Shadows;

/**
 * The app as Robolectric's device runs it: a device without Google Play services, so binding to
 * the advertising-id service that the analytics SDK asks for fails, as it does on such a device.
 */
public class TestRestaurantApp extends RestaurantApp {

    @Override
    public void onCreate() {
        Shadows.shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        super.onCreate();
    }
}
