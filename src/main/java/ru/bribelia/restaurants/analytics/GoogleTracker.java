/*
 * Sends Google Analytics hits through the injected Tracker. Action methods build an EventBuilder
 * whose category and action come from string resources and whose label is built from the given
 * restaurant data. They then hand it to send, which drops the hit when the tracker is null. Screen
 * methods resolve a screen name instead, often a format string filled with a title and an id as
 * text, and pass it to sendScreen. Restaurant actions share one main category, while promoted and
 * native campaign events use the ads categories.
 */
package ru.bribelia.restaurants.analytics;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import ru.bribelia.restaurants.R;
import ru.bribelia.restaurants.analytics.TrackingFacade.DepositType;
import ru.bribelia.restaurants.analytics.TrackingFacade.ScreenType;
import ru.bribelia.restaurants.domain.campaign.Campaign;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;

class GoogleTracker {

    private final Context context;
    /**
     * Supplied by the caller and shared by every hit. When it is null, all event hits are skipped
     * in send.
     */
    private final Tracker tracker;

    GoogleTracker(Context context, Tracker tracker) {
        this.context = context;
        this.tracker = tracker;
    }

    void trackSearch(String searchQuery) {
        Resources resources = context.getResources();
        send(new HitBuilders.EventBuilder()
                .setCategory(resources.getString(R.string.tracking_google_restaurant_main_event_category))
                .setAction(resources.getString(R.string.tracking_google_restaurant_search))
                .setLabel(searchQuery));
    }

    void trackCall(int restaurantId, String title) {
        Resources resources = context.getResources();
        send(new HitBuilders.EventBuilder()
                .setCategory(resources.getString(R.string.tracking_google_restaurant_main_event_category))
                .setAction(resources.getString(R.string.tracking_google_restaurant_call_action))
                .setLabel(String.format("%s(%s)", title, restaurantId)));
    }

    void trackShake() {
        Resources resources = context.getResources();
        // The shake event carries only a category and an action, with no label.
        send(new HitBuilders.EventBuilder()
                .setCategory(resources.getString(R.string.tracking_google_restaurant_main_event_category))
                .setAction(resources.getString(R.string.tracking_google_restaurant_shake)));
    }

    void trackReserve(int restaurantId, String restaurantTitle, DepositType depositType) {
        Resources resources = context.getResources();
        send(new HitBuilders.EventBuilder()
                .setCategory(resources
                .getString(R.string.tracking_google_restaurant_main_event_category))
                .setAction(resources
                .getString(R.string.tracking_google_restaurant_reserve_action))
                .setLabel(String.format("%s(%s)%s", restaurantTitle, restaurantId, depositType.toString())));
    }

    void trackSuccessReservation(int restaurantId, String title) {
        Resources res = context.getResources();
        send(new HitBuilders.EventBuilder()
                .setCategory(res.getString(R.string.tracking_google_restaurant_main_event_category))
                .setAction(res.getString(R.string.tracking_google_restaurant_success_reservation))
                .setLabel(String.format("%s(%s)", title, restaurantId)));
    }

    /**
     * The parameters are title first, then id, the reverse of most methods here. The label is
     * still "Cafe(12)".
     */
    void trackGoToSite(String restaurantTitle, int restaurantId) {
        Resources resources = context.getResources();
        send(new HitBuilders.EventBuilder()
                .setCategory(resources
                .getString(R.string.tracking_google_restaurant_main_event_category))
                .setAction(resources
                .getString(R.string.tracking_google_restaurant_go_to_site_action))
                .setLabel(String.format("%s(%s)", restaurantTitle, restaurantId)));
    }

    void trackEstimate(String restaurantTitle, int restaurantId, boolean isPositiveMark) {
        Resources resources = context.getResources();

        // The positive and negative label resources are shared with trackReview.
        String label = isPositiveMark ? resources.getString(R.string.tracking_google_restaurant_positive_mark_label)
                : resources.getString(R.string.tracking_google_restaurant_negative_mark_label);

        send(new HitBuilders.EventBuilder()
                .setCategory(resources.getString(R.string.tracking_google_restaurant_main_event_category))
                .setAction(resources.getString(R.string.tracking_google_restaurant_estimate_action))
                .setLabel(String.format("%s/%s/%s", restaurantTitle, restaurantId, label)));
    }

    void trackSharing(int restaurantId, String title) {
        send(new HitBuilders.EventBuilder()
                .setCategory(context.getResources()
                .getString(R.string.tracking_google_restaurant_main_event_category))
                .setAction(context.getResources()
                .getString(R.string.tracking_google_restaurant_sharing_action))
                .setLabel(String.format("%s(%s)", title, restaurantId)));
    }

    void trackFavourite(int restaurantId, String title) {
        Resources res = context.getResources();
        send(new HitBuilders.EventBuilder()
                .setCategory(res.getString(R.string.tracking_google_restaurant_main_event_category))
                .setAction(res.getString(R.string.tracking_google_restaurant_add_to_favourite_action))
                .setLabel(String.format("%s(%s)", title, restaurantId)));
    }

    /**
     * Same label shape as trackEstimate but a separate action resource, so reviews and plain marks
     * are counted apart.
     */
    void trackReview(int restaurantId, String restaurantTitle, boolean isPositiveMark) {
        Resources res = context.getResources();

        String label = isPositiveMark ?
                res.getString(R.string.tracking_google_restaurant_positive_mark_label) :
                res.getString(R.string.tracking_google_restaurant_negative_mark_label);

        send(new HitBuilders.EventBuilder()
                .setCategory(res.getString(R.string.tracking_google_restaurant_main_event_category))
                .setAction(res.getString(R.string.tracking_google_restaurant_adding_review))
                .setLabel(String.format("%s/%s/%s", restaurantTitle, restaurantId, label)));
    }

    void trackRouting(int restaurantId, String restaurantTitle) {
        Resources res = context.getResources();
        send(new HitBuilders.EventBuilder()
                .setCategory(res.getString(R.string.tracking_google_restaurant_main_event_category))
                .setAction(res.getString(R.string.tracking_google_restaurant_routing))
                .setLabel(String.format("%s(%s)", restaurantTitle, restaurantId)));
    }

    /**
     * The filter tag is sent unchanged as the label under the main category.
     */
    void trackFilter(String filterTag) {
        Resources resources = context.getResources();
        send(new HitBuilders.EventBuilder()
                .setCategory(resources.getString(R.string.tracking_google_restaurant_main_event_category))
                .setAction(resources.getString(R.string.tracking_google_filter))
                .setLabel(filterTag));
    }

    void trackPromoted(Restaurant restaurant, boolean isForeground, boolean isTap) {
        Resources res = context.getResources();

        // Stays null unless the restaurant is non-null and promoted. In that case nothing is sent.
        // The facade already filters, but the check also covers direct callers.
        HitBuilders.EventBuilder builder = null;
        if (restaurant != null && restaurant.isPromoted()) {
            builder = new HitBuilders.EventBuilder()
                    .setCategory(res.getString(R.string.tracking_google_restaurant_ads_context_category))
                    .setAction((isTap ? res.getString(R.string.tracking_google_restaurant_tap_action)
                            : res.getString(R.string.tracking_google_restaurant_show_action)) + "-" +
                            (isForeground ?
                                    res.getString(R.string.tracking_google_restaurant_got_from_search_action) :
                                    res.getString(R.string.tracking_google_restaurant_got_from_list_action)))
                    .setLabel(String.format("%s(%s)", restaurant.getTitle(), restaurant.getId()));

        }
        if (builder != null) {
            send(builder);
        }
    }

    void trackNativeCampaign(int restaurantId, String restaurantTitle, Campaign campaign, ScreenType screenType) {
        // A null campaign sends nothing. A null screenType throws NullPointerException on the
        // switch.
        if (campaign != null) {
            String eventAction;
            Resources res = context.getResources();
            switch (screenType) {
                case LIST:
                    eventAction = res.getString(R.string.tracking_google_restaurant_show_native_list_action);
                    break;
                case RESTAURANT_INFO:
                    eventAction = res.getString(R.string.tracking_google_restaurant_show_native_rest_action);
                    break;
                default:
                    return;
            }
            HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                    .setCategory(res.getString(R.string.tracking_google_restaurant_ads_native_category));
            builder.setAction(eventAction);
            // The campaign name goes in a second pair of parentheses, e.g. "Cafe(12)(Spring)".
            builder.setLabel(String.format("%s(%s)(%s)", restaurantTitle, restaurantId, campaign.getName()));

            send(builder);
        }
    }

    /**
     * Same category and label shape as trackNativeCampaign, but it takes the campaign name
     * directly and uses screen-type actions rather than show actions.
     */
    void trackScreenType(int restaurantId, String restaurantTitle, String campaignName, ScreenType screenType) {
        String eventAction;
        Resources res = context.getResources();
        switch (screenType) {
            case LIST:
                eventAction = res.getString(R.string.tracking_google_restaurant_screen_type_list_action);
                break;
            case RESTAURANT_INFO:
                eventAction = res.getString(R.string.tracking_google_restaurant_screen_type_restaurant_info_action);
                break;
            default:
                return;
        }
        HitBuilders.EventBuilder builder = new HitBuilders.EventBuilder()
                .setCategory(res.getString(R.string.tracking_google_restaurant_ads_native_category))
                .setAction(eventAction)
                .setLabel(String.format("%s(%s)(%s)", restaurantTitle, restaurantId, campaignName));

        send(builder);
    }

    /**
     * Builds the hit only when a tracker exists. With a null tracker the event is silently
     * dropped.
     */
    private void send(HitBuilders.EventBuilder builder) {
        if (tracker != null) {
            tracker.send(builder.build());
        }
    }

    /**
     * Fixed-name screens pass their resource string straight to sendScreen.
     */
    void trackMainScreen() {
        sendScreen(context.getString(R.string.tracking_google_main_screen));
    }

    void trackHistoryScreen() {
        sendScreen(context.getString(R.string.tracking_google_history_screen));
    }

    void trackMyRestaurantsScreen() {
        sendScreen(context.getString(R.string.tracking_google_my_restaurants_screen));
    }

    void trackSearchingMainScreen() {
        sendScreen(context.getString(R.string.tracking_google_searching_main_screen));
    }

    void trackSearchingResultsScreen() {
        sendScreen(context.getString(R.string.tracking_google_searching_results_screen));
    }

    void trackSearchingFiltersScreen() {
        sendScreen(context.getString(R.string.tracking_google_searching_filters_screen));
    }

    void trackSearchingMapScreen() {
        sendScreen(context.getString(R.string.tracking_google_searching_map_results_screen));
    }

    void trackGalleryScreen(int id, String title) {
        // The format gets the title first and then the id as a String. The resource's placeholders
        // must therefore accept strings: a %d there would throw IllegalFormatConversionException.
        sendScreen(String.format(
                context.getString(R.string.tracking_google_gallery_restaurant_screen),
                title, String.valueOf(id)));
    }

    /**
     * Requires a non-null tracker, which send does not. The screen name is handed to tracker.setScreenName
     * before the screen-view hit is built and sent.
     */
    private void sendScreen(String screenName) {
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    void trackListScreen(String listName) {
        // Only the list name fills the format; no id is included.
        sendScreen(String.format(
                context.getString(R.string.tracking_google_list_screen),
                listName));
    }

    void trackReviewsScreen(int restaurantId, String title) {
        sendScreen(String.format(
                context.getString(R.string.tracking_google_reviews_screen),
                title, String.valueOf(restaurantId)));
    }

    void trackAboutScreen(int restaurantId, String title) {
        sendScreen(String.format(
                context.getString(R.string.tracking_google_about_restaurant_info_screen),
                title, String.valueOf(restaurantId)));
    }

    void trackNewsScreen() {
        sendScreen(context.getString(R.string.tracking_google_news_screen));
    }

    /**
     * The long news id is converted to text like the other ids, filling the placeholder after the
     * title.
     */
    void trackNewsDetailScreen(long newsId, String newsTitle) {
        String screenName = String.format(
                context.getString(R.string.tracking_google_news_detail_screen),
                newsTitle, String.valueOf(newsId));
        sendScreen(screenName);
    }

    /**
     * Uses the nearby-places screen resource as a fixed name.
     */
    void trackNearbyScreen() {
        sendScreen(context.getString(R.string.tracking_google_nearby_places_on_map_screen));
    }
}
