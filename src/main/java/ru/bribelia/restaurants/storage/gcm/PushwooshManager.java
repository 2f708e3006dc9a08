/*
 * Initializes the Pushwoosh push client with the app and project ids from the currently selected
 * endpoint set, registers the device, and can later tag the device with a city id. The ids are
 * read when initPushWoosh is called, so it uses whichever endpoint set is current at that moment.
 * Startup, registration and tag sending are handed to the shared SafeRunner as actions instead of
 * running inline, so they run however that runner executes actions.
 */
package ru.bribelia.restaurants.storage.gcm;

import android.content.Context;
import android.util.Log;

import com.pushwoosh.PushManager;

import java.util.HashMap;
import java.util.Map;

import ru.bribelia.restaurants.storage.endpoints.EndpointsConfigurationManager;
import ru.bribelia.restaurants.utils.SafeRunner;

/**
 * Sets up the push client and keeps the device's city tag current. Work after setup is passed to
 * the SafeRunner rather than run directly on the caller.
 */
public class PushwooshManager {
    private final Context context;
    private final EndpointsConfigurationManager endpointsConfigurationManager;
    private final SafeRunner handler;
    private static final String BRIBELIA_CITY_ID_TAG = "bribelia_city_id";

    public PushwooshManager(Context context,
                            EndpointsConfigurationManager endpointsConfigurationManager, SafeRunner handler) {
        this.context = context;
        this.endpointsConfigurationManager = endpointsConfigurationManager;
        this.handler = handler;
    }

    public void initPushWoosh() {
        // Initialization runs directly on the caller before getInstance on the next line; only
        // onStartup, registration and the token log are deferred to the runner.
        PushManager.initializePushManager(context, endpointsConfigurationManager.getCurrentEndpointsHolder().getPushWooshAppId(),
                endpointsConfigurationManager.getCurrentEndpointsHolder().getPushWooshProjectId());
        final PushManager pushManager = PushManager.getInstance(context);
        handler.execute(new SafeRunner.Action() {
            @Override
            public void doSomething() {
                pushManager.onStartup(context);
                pushManager.registerForPushNotifications();
                Log.v("Pushwoosh", "push_token = " + PushManager.getPushToken(context));
            }
        });
    }

    public void updateCity(final int cityId) {
        handler.execute(new SafeRunner.Action() {
            @Override
            public void doSomething() {
                // Each call sends a one-entry tag map: cityId 7 becomes {"bribelia_city_id": 7}.
                // The null argument means no callback receives the result of sending.
                Map<String, Object> map = new HashMap<>();
                map.put(BRIBELIA_CITY_ID_TAG, cityId);
                PushManager.sendTags(context, map, null);
            }
        });
    }
}
