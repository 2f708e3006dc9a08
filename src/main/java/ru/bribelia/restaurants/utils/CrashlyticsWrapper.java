/*
 * Holds the Crashlytics core singleton, fetched once at construction, so the wrapper must be built
 * after Fabric setup to hold it.
 */
package ru.bribelia.restaurants.utils;

public class CrashlyticsWrapper {

    private com.crashlytics.android.core.CrashlyticsCore crashlytics;

    /**
     * crashlytics stays null unless Fabric is initialized.
     */
    public CrashlyticsWrapper() {
        if (io.fabric.sdk.android.Fabric.isInitialized()) {
            crashlytics = com.crashlytics.android.core.CrashlyticsCore.getInstance();
        }
    }

}
