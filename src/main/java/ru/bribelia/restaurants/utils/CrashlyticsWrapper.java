package ru.bribelia.restaurants.utils;

public class CrashlyticsWrapper {

    private com.a.a.a.a_2 crashlytics;

    /**
     * crashlytics stays null unless the io.a.a.a.c_2.j() check passes.
     */
    public CrashlyticsWrapper() {
        if (io.a.a.a.c_2.j()) {
            crashlytics = com.a.a.a.a_2.c();
        }
    }

}
