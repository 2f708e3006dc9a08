/*
 * Turns restaurant actions into AppsFlyer events. Each package-level method reads an event name
 * from string resources, builds a parameter map and passes it through send to the shared
 * AppsFlyerLib instance. Most actions go through trackEvent, which uses the event name as the only
 * parameter key and formatValue for its value. trackMark and trackViewConditions build their key
 * or name differently. The only state is the context, which is used both for resource lookups and
 * as the context given to the library.
 */
package ru.bribelia.restaurants.analytics;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.RestaurantApp;
import ru.bribelia.restaurants.analytics.TrackingFacade.ScreenType;

class AppsFlyerTracker {

    /**
     * Used for string lookups and as the tracking context, and cast to RestaurantApp's application
     * context when a JSON error has to be logged.
     */
    private final Context context;

    AppsFlyerTracker(Context context) {
        this.context = context;
    }

    private void send(String eventName, Map<String, Object> params) {
        AppsFlyerLib.getInstance().trackEvent(context, eventName, params);
    }

    private void trackEvent(String eventName, int restaurantId, String restaurantTitle) {
        Map<String, Object> params = new HashMap<>();
        // The event name is also the parameter key, so a call on restaurant 12 "Cafe" sends
        // {callName: "Cafe (12)"}.
        params.put(eventName, formatValue(restaurantId, restaurantTitle));
        send(eventName, params);
    }

    @NonNull
    private String formatValue(int restaurantId, String restaurantTitle) {
        // An id of 0 drops the suffix: (0, "Cafe") gives "Cafe" and (12, "Cafe") gives "Cafe
        // (12)". A null title prints as "null".
        return restaurantId == 0 ? String.format("%s", restaurantTitle)
                : String.format("%s (%d)", restaurantTitle, restaurantId);
    }

    void trackCallAction(int restaurantId, String restaurantTitle) {
        String eventName = context.getResources()
                .getString(R.string.tracking_restaurant_call_action);
        trackEvent(eventName, restaurantId, restaurantTitle);
    }

    void trackMark(int restaurantId, String restaurantTitle, boolean isPositiveMark) {
        Resources resources = context.getResources();

        String mark = isPositiveMark ?
                resources.getString(R.string.tracking_restaurant_mark_positive) :
                resources.getString(R.string.tracking_restaurant_mark_negative);

        Map<String, Object> params = new HashMap<>();
        // If put throws a JSONException, for instance on a null key, no event is sent and the
        // error is logged through the application graph instead of being rethrown.
        try {
            JSONObject markValue = new JSONObject();
            markValue.put(resources.getString(R.string.tracking_restaurant_mark), mark);
            // Unlike trackEvent, the key is the formatted restaurant and the value is the mark
            // object serialized to a string, e.g. {"Cafe (12)": "{\"<markKey>\":\"<positive
            // text>\"}"}.
            params.put(formatValue(restaurantId, restaurantTitle), markValue.toString());

            String eventName = resources.getString(R.string.tracking_restaurant_mark_action);
            send(eventName, params);
        } catch (JSONException e) {
            ((RestaurantApp) context.getApplicationContext()).getGraph().getTimer().logError(this, e);
        }
    }

    void trackReservation(int restaurantId, String restaurantTitle) {
        String eventName = context.getResources()
                .getString(R.string.tracking_restaurant_reservation_action);
        trackEvent(eventName, restaurantId, restaurantTitle);
    }

    void trackSharing(int restaurantId, String restaurantTitle) {
        String eventName = context.getResources()
                .getString(R.string.tracking_restaurant_sharing_action);
        trackEvent(eventName, restaurantId, restaurantTitle);
    }

    void trackFavourite(int restaurantId, String restaurantTitle) {
        String eventName = context.getResources()
                .getString(R.string.tracking_adding_to_favourites_action);
        trackEvent(eventName, restaurantId, restaurantTitle);
    }

    void trackGoToSite(int restaurantId, String restaurantTitle) {
        String eventName = context.getResources()
                .getString(R.string.tracking_go_to_site_action);
        trackEvent(eventName, restaurantId, restaurantTitle);
    }

    void trackCardBrowsing(int restaurantId, String restaurantTitle) {
        String eventName = context.getResources()
                .getString(R.string.tracking_card_restaurant_browsing_action);
        trackEvent(eventName, restaurantId, restaurantTitle);
    }

    void trackSelectionBrowsing(int restaurantId, String restaurantTitle) {
        String eventName = context.getResources()
                .getString(R.string.tracking_selection_browsing_action);
        trackEvent(eventName, restaurantId, restaurantTitle);
    }

    void trackViewConditions(int restaurantId, String restaurantTitle, String campaignName,
                             ScreenType screenType) {

        String eventName;
        Resources resources = context.getResources();
        // A null screenType throws NullPointerException on the switch. The default branch sends
        // nothing.
        switch (screenType) {
            case LIST:
                eventName = resources.getString(R.string.tracking_apps_flyer_rest_list_action);
                break;
            case RESTAURANT_INFO:
                eventName = resources.getString(R.string.tracking_apps_flyer_rest_card_action);
                break;
            default:
                return;
        }
        // The final name is the campaign, the connector text and the screen event joined by single
        // spaces, e.g. "Spring <from> <listEvent>". The parameter value still comes from
        // formatValue.
        eventName = String.format("%s %s %s", campaignName,
                resources.getString(R.string.tracking_apps_flyer_rest_view_conditions_from_action),
                eventName);
        trackEvent(eventName, restaurantId, restaurantTitle);
    }

}
