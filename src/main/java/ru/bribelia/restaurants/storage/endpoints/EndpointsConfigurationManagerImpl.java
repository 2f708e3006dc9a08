/*
 * Saves the chosen EndpointsConfiguration by its enum name in a private SharedPreferences file,
 * and turns the current choice into an EndpointsHolder through the injected factory. Nothing is
 * kept in fields, so every read goes back to the preferences, and the next getter call sees the
 * result of setConfiguration.
 */
package ru.bribelia.restaurants.storage.endpoints;

import android.content.Context;
import android.content.SharedPreferences;

import ru.bribelia.restaurants.storage.endpoints.configuration.EndpointsConfiguration;

public class EndpointsConfigurationManagerImpl implements EndpointsConfigurationManager {

    private final static String ENDPOINTS_CONFIGURATION_PREFERENCE_NAME = "ENDPOINTS_CONFIGURATION_PREFERENCE_NAME";
    private final static String SELECTED_ENDPOINTS_CONFIGURATION = "SELECTED_ENDPOINTS_CONFIGURATION";

    private final Context context;
    private final EndpointsConfigurationFactory configurationFactory;

    public EndpointsConfigurationManagerImpl(Context context, EndpointsConfigurationFactory configurationFactory) {
        this.context = context;
        this.configurationFactory = configurationFactory;
    }

    @Override
    public EndpointsConfiguration getLastSelectedConfiguration() {
        final String selectedName = getSharedPreferences().getString(SELECTED_ENDPOINTS_CONFIGURATION, null);
        // With nothing stored, the default is DEVELOP. A stored string that matches no constant
        // makes valueOf throw IllegalArgumentException.
        return selectedName == null ? EndpointsConfiguration.DEVELOP : EndpointsConfiguration.valueOf(selectedName);
    }

    @Override
    public void setConfiguration(EndpointsConfiguration configuration) {
        final SharedPreferences.Editor editor = getSharedPreferences().edit();
        editor.putString(SELECTED_ENDPOINTS_CONFIGURATION, configuration.name());
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read that follows already returns the new name.
        editor.apply();
    }

    @Override
    public EndpointsHolder getCurrentEndpointsHolder() {
        return configurationFactory.getByConfigurationName(getLastSelectedConfiguration());
    }

    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(ENDPOINTS_CONFIGURATION_PREFERENCE_NAME, Context.MODE_PRIVATE);
    }
}
