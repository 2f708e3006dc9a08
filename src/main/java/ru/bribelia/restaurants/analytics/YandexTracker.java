/*
 * Reports events to Yandex Metrica, passing an event name and its parameters serialized as a JSON
 * string. Names come from string resources, and each restaurant or news item becomes a label
 * through formatLabel. report uses the label as a key with an empty value, reportWithValue pairs a
 * given key with the label, and trackMark nests a mark object under the label. Every path ends in
 * reportEvent. JSON errors are caught there instead of being thrown.
 */
package ru.bribelia.restaurants.analytics;

import android.content.Context;
import android.content.res.Resources;

import com.yandex.metrica.YandexMetrica;

import org.json.JSONException;
import org.json.JSONObject;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.RestaurantApp;
import ru.bribelia.restaurants.analytics.TrackingFacade.ScreenType;
import ru.bribelia.restaurants.domain.campaign.Campaign;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantInfo;

class YandexTracker {

    private final Context context;

    YandexTracker(Context context) {
        this.context = context;
    }

    void trackSelectionBrowsing(int id, String title) {
        String eventName = context.getString(R.string.tracking_selection_browsing_action);
        report(eventName, formatLabel(id, title));
    }

    void trackRestaurantCard(RestaurantInfo restaurant) {
        Resources res = context.getResources();
        Campaign campaign = restaurant.getCampaign();
        int id = restaurant.getId();
        String title = restaurant.getTitle();
        // When the restaurant carries a campaign, an ad-view event keyed by the campaign name is
        // sent first. The card browsing event always follows.
        if (campaign != null) {
            String actionName = res.getString(R.string.tracking_add_view_in_restaurant_card);
            reportWithValue(actionName, campaign.getName(), formatLabel(id, title));
        }
        String eventName = res.getString(R.string.tracking_card_restaurant_browsing_action);
        report(eventName, formatLabel(id, title));
    }

    void trackReservation(int id, String title) {
        String eventName = context.getString(R.string.tracking_restaurant_reservation_action);
        report(eventName, formatLabel(id, title));
    }

    void trackSuccessReservation(int id, String title) {
        String eventName = context.getString(R.string.tracking_restaurant_success_reservation);
        report(eventName, formatLabel(id, title));
    }

    void trackMark(int id, String title, boolean isPositiveMark) {
        Resources res = context.getResources();
        String eventName = res.getString(R.string.tracking_restaurant_mark_action);

        String mark = isPositiveMark ?
                res.getString(R.string.tracking_restaurant_mark_positive) :
                res.getString(R.string.tracking_restaurant_mark_negative);

        // A JSONException aborts the event and is logged through the application graph, whereas
        // report and reportWithValue only print the stack trace.
        try {
            JSONObject params = new JSONObject();
            JSONObject markValue = new JSONObject();
            markValue.put(res.getString(R.string.tracking_restaurant_mark), mark);
            // Nests the object rather than a string, e.g. {"Cafe(12)": {"<markKey>": "<positive
            // text>"}}.
            params.put(formatLabel(id, title), markValue);

            reportEvent(eventName, params);
        } catch (JSONException e) {
            ((RestaurantApp) context.getApplicationContext()).getGraph().getTimer().logError(this, e);
        }
    }

    void trackCall(int id, String title) {
        String eventName = context.getResources()
                .getString(R.string.tracking_restaurant_call_action);
        report(eventName, formatLabel(id, title));
    }

    void trackSharing(int id, String title) {
        String eventName = context.getString(R.string.tracking_restaurant_sharing_action);
        report(eventName, formatLabel(id, title));
    }

    void trackFavourite(int id, String title) {
        String eventName = context.getString(R.string.tracking_adding_to_favourites_action);
        report(eventName, formatLabel(id, title));
    }

    void trackGoToSite(int id, String title) {
        String eventName = context.getString(R.string.tracking_go_to_site_action);
        report(eventName, formatLabel(id, title));
    }

    void trackCampaign(int id, String title, Campaign campaign, ScreenType screenType) {
        // A null campaign sends nothing. The screen type selects the list or card ad resource, the
        // same card string trackRestaurantCard uses.
        if (campaign != null) {
            String type;
            switch (screenType) {
                case LIST:
                    type = context.getString(R.string.tracking_add_in_list);
                    break;
                case RESTAURANT_INFO:
                    type = context.getString(R.string.tracking_add_view_in_restaurant_card);
                    break;
                default:
                    return;
            }
            reportWithValue(type, campaign.getName(), formatLabel(id, title));
        }
    }

    void trackScreenType(int id, String title, String campaignName, ScreenType screenType) {
        String type;
        switch (screenType) {
            case LIST:
                type = context.getString(R.string.tracking_restaurant_list_action);
                break;
            case RESTAURANT_INFO:
                type = context.getString(R.string.tracking_restaurant_card_action);
                break;
            default:
                return;
        }

        // The type text fills the format's placeholder, giving one action name per screen type.
        // The campaign name is the key and the label is the value.
        String actionName = String.format(
                context.getString(R.string.tracking_move_by_add_in), type);
        reportWithValue(
                actionName, campaignName, formatLabel(id, title));
    }

    /**
     * The caller has already joined the ids, e.g. "3, 7, 9", and the whole string becomes a single
     * key.
     */
    void trackNewsList(String ids) {
        String paramName = context.getString(R.string.tracking_news_navigate_to_news_list);
        report(paramName, ids);
    }

    void trackNews(long id, String title) {
        String paramName = context.getString(R.string.tracking_news_navigation_to_news);
        report(paramName, formatLabel(id, title));
    }

    void trackNewsOpenRestaurant(long newsId, String newsTitle, int restaurantId, String restaurantTitle) {
        String paramName = context.getString(R.string.tracking_opening_restaurant_from_news);
        // The news label is the key and the restaurant label is its value, e.g. {"Story(5)":
        // "Cafe(12)"}.
        reportWithValue(paramName, formatLabel(newsId, newsTitle), formatLabel(restaurantId, restaurantTitle));
    }

    private void reportWithValue(String eventName, String valueName, String value) {
        try {
            JSONObject params = new JSONObject();
            params.put(valueName, value);
            reportEvent(eventName, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a long so news ids fit, and int restaurant ids widen to it. (12, "Cafe") gives
     * "Cafe(12)", with no space.
     */
    private String formatLabel(long id, String title) {
        return String.format("%s(%d)", title, id);
    }

    private void report(String paramName, String value) {
        JSONObject params = new JSONObject();
        try {
            // The label itself is the key and the value is empty, e.g. {"Cafe(12)": ""}.
            params.put(value, "");
            reportEvent(paramName, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void reportEvent(String eventName, JSONObject paramsMap) {
        // The parameters are serialized with toString before they are handed to the library.
        YandexMetrica.reportEvent(eventName, paramsMap.toString());
    }

}
