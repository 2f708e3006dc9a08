package ru.bribelia.restaurants.storage.gcm;

import android.content.Context;
import android.util.Log;

import com.pushwoosh.a_2;

import java.util.HashMap;
import java.util.Map;

import ru.bribelia.restaurants.storage.endpoints.EndpointsConfigurationManager;
import ru.bribelia.restaurants.utils.ActionHandler;

/**
 * Sets up the push client and keeps the device's city tag current. Work after setup is passed to
 * the ActionHandler rather than run directly on the caller.
 */
public class PushwooshManager {
    private final Context context;
    private final EndpointsConfigurationManager endpointsConfigurationManager;
    private final ActionHandler handler;
    private static final String BRIBELIA_CITY_ID_TAG = "bribelia_city_id";

    public PushwooshManager(Context context,
                            EndpointsConfigurationManager endpointsConfigurationManager, ActionHandler handler) {
        this.context = context;
        this.endpointsConfigurationManager = endpointsConfigurationManager;
        this.handler = handler;
    }

    /**
     * App and project ids come from the endpoints holder that is current at call time. If the
     * endpoints change later, the new ids are used only when this runs again.
     */
    public void initPushWoosh() {
        a_2.a(context, endpointsConfigurationManager.getCurrentEndpointsHolder().getPushWooshAppId(),
                endpointsConfigurationManager.getCurrentEndpointsHolder().getPushWooshProjectId());
        final a_2 pushManager = a_2.a(context);
        handler.execute(new ActionHandler.Action() {
            @Override
            public void doSomething() {
                pushManager.b(context);
                pushManager.a();
                Log.v("Pushwoosh", "push_token = " + a_2.c(context));
            }
        });
    }

    public void updateCity(final int cityId) {
        handler.execute(new ActionHandler.Action() {
            @Override
            public void doSomething() {
                // A new map is built on every call, so only the city tag is sent, with the id as
                // an Integer value.
                Map<String, Object> map = new HashMap<>();
                map.put(BRIBELIA_CITY_ID_TAG, cityId);
                a_2.a(context, map, null);
            }
        });
    }
}
