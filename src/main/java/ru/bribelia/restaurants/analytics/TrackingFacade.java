/*
 * Single entry point for analytics. Each public method forwards one user action or screen to some
 * mix of the Google, Yandex and AppsFlyer trackers, all built from one shared context. Calls run
 * in order on the caller's thread, Google first, so an exception from an earlier tracker skips the
 * later ones. Restaurant actions such as call, sharing or favourite reach all three trackers,
 * while most screen views reach Google only. The facade adds little logic of its own beyond
 * filtering promoted restaurants, skipping null campaigns and joining news ids.
 */
package ru.bribelia.restaurants.analytics;

import android.content.Context;

import com.google.android.gms.analytics.Tracker;

import java.util.List;

import ru.bribelia.restaurants.domain.campaign.Campaign;
import ru.bribelia.restaurants.domain.news.News;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.restaurant.card.RestaurantInfo;
import ru.bribelia.restaurants.domain.superlist.SuperListItem;

public class TrackingFacade {

    private final AppsFlyerTracker appsFlyerTracker;
    private final YandexTracker yandexTracker;
    private final GoogleTracker googleTracker;

    /**
     * The Google Tracker may be null; GoogleTracker then drops event hits.
     */
    public TrackingFacade(Context context, Tracker tracker) {
        appsFlyerTracker = new AppsFlyerTracker(context);
        yandexTracker = new YandexTracker(context);
        googleTracker = new GoogleTracker(context, tracker);
    }

    public void trackReserve(int restaurantId, String restaurantTitle) {
        // Google always gets this reservation as without deposit.
        googleTracker.trackReserve(restaurantId, restaurantTitle, DepositType.WithoutDeposit);
        yandexTracker.trackReservation(restaurantId, restaurantTitle);
        appsFlyerTracker.trackReservation(restaurantId, restaurantTitle);
    }

    public void trackSuccessReservation(int restaurantId, String restaurantTitle) {
        googleTracker.trackSuccessReservation(restaurantId, restaurantTitle);
        yandexTracker.trackSuccessReservation(restaurantId, restaurantTitle);
    }

    public void trackMark(int restaurantId, String restaurantTitle, boolean isPositiveMark) {
        // Google records this as an estimate with the title first, so argument order differs
        // between the trackers.
        googleTracker.trackEstimate(restaurantTitle, restaurantId, isPositiveMark);
        yandexTracker.trackMark(restaurantId, restaurantTitle, isPositiveMark);
        appsFlyerTracker.trackMark(restaurantId, restaurantTitle, isPositiveMark);
    }

    public void trackCall(int restaurantId, String restaurantTitle) {
        googleTracker.trackCall(restaurantId, restaurantTitle);
        yandexTracker.trackCall(restaurantId, restaurantTitle);
        appsFlyerTracker.trackCallAction(restaurantId, restaurantTitle);
    }

    public void trackSharing(int restaurantId, String restaurantTitle) {
        googleTracker.trackSharing(restaurantId, restaurantTitle);
        yandexTracker.trackSharing(restaurantId, restaurantTitle);
        appsFlyerTracker.trackSharing(restaurantId, restaurantTitle);
    }

    public void trackFavourite(int restaurantId, String restaurantTitle) {
        googleTracker.trackFavourite(restaurantId, restaurantTitle);
        yandexTracker.trackFavourite(restaurantId, restaurantTitle);
        appsFlyerTracker.trackFavourite(restaurantId, restaurantTitle);
    }

    public void trackGoToSite(int restaurantId, String restaurantTitle) {
        googleTracker.trackGoToSite(restaurantTitle, restaurantId);
        yandexTracker.trackGoToSite(restaurantId, restaurantTitle);
        appsFlyerTracker.trackGoToSite(restaurantId, restaurantTitle);
    }

    public void trackPromotedRestaurant(Restaurant restaurant, boolean isForeground) {
        trackPromoted(restaurant, isForeground, true);
    }

    /**
     * Each restaurant counts as a shown promotion, not a tap. A null list throws in the loop,
     * while null entries are skipped by trackPromoted.
     */
    public void trackPromotedRestaurants(List<Restaurant> restaurants, boolean isFromSearch) {
        for (Restaurant restaurant : restaurants) {
            trackPromoted(restaurant, isFromSearch, false);
        }
    }

    /**
     * Drops null and non-promoted restaurants before calling Google, so only promoted ones are
     * reported.
     */
    private void trackPromoted(Restaurant restaurant, boolean isFromSearch, boolean isTap) {
        if (restaurant != null && restaurant.isPromoted()) {
            googleTracker.trackPromoted(restaurant, isFromSearch, isTap);
        }
    }

    public void trackShake() {
        googleTracker.trackShake();
    }

    public void trackSearch(String query) {
        googleTracker.trackSearch(query);
    }

    public void trackReview(String restaurantTitle, int restaurantId, boolean isPositiveMark) {
        // The public signature takes the title first. It is reordered here to match GoogleTracker.
        googleTracker.trackReview(restaurantId, restaurantTitle, isPositiveMark);
    }

    public void trackRouting(String restaurantTitle, int restaurantId) {
        googleTracker.trackRouting(restaurantId, restaurantTitle);
    }

    public void trackNativeCampaign(int restaurantId, String restaurantTitle, Campaign campaign, ScreenType screenType) {
        googleTracker.trackNativeCampaign(restaurantId, restaurantTitle, campaign, screenType);
        yandexTracker.trackCampaign(restaurantId, restaurantTitle, campaign, screenType);
    }

    public void trackSuperListItem(SuperListItem item) {
        // Only AppsFlyer is told; the item's id and title become the selection event value.
        appsFlyerTracker.trackSelectionBrowsing(item.getId(), item.getTitle());
    }

    public void trackCampaignView(int restaurantId, String restaurantTitle, Campaign campaign, ScreenType screenType) {
        // A null campaign sends nothing to any tracker. Otherwise only its name is passed on.
        if (campaign != null) {
            String campaignName = campaign.getName();
            googleTracker.trackScreenType(restaurantId, restaurantTitle, campaignName, screenType);
            yandexTracker.trackScreenType(restaurantId, restaurantTitle, campaignName, screenType);
            appsFlyerTracker.trackViewConditions(restaurantId, restaurantTitle, campaignName, screenType);
        }
    }

    public void trackMainScreen() {
        googleTracker.trackMainScreen();
    }

    public void trackHistoryScreen() {
        googleTracker.trackHistoryScreen();
    }

    public void trackMyRestaurantsScreen() {
        googleTracker.trackMyRestaurantsScreen();
    }

    public void trackSearchingMainScreen() {
        googleTracker.trackSearchingMainScreen();
    }

    public void trackSearchingResultsScreen() {
        googleTracker.trackSearchingResultsScreen();
    }

    public void trackSearchingFiltersScreen() {
        googleTracker.trackSearchingFiltersScreen();
    }

    public void trackSearchingMapScreen() {
        googleTracker.trackSearchingMapScreen();
    }

    public void trackGalleryScreen(int id, String title) {
        googleTracker.trackGalleryScreen(id, title);
    }

    public void trackListBrowsing(int listId, String listName) {
        // Google records a list screen by name, while Yandex receives id and name as selection
        // browsing.
        googleTracker.trackListScreen(listName);
        yandexTracker.trackSelectionBrowsing(listId, listName);
    }

    public void trackReviewsScreen(int restaurantId, String title) {
        googleTracker.trackReviewsScreen(restaurantId, title);
    }

    public void trackFilter(String filterTag) {
        googleTracker.trackFilter(filterTag);
    }

    public void trackNewsScreen() {
        googleTracker.trackNearbyScreen();
    }

    public void trackNewsList(List<News> news) {
        StringBuilder builder = new StringBuilder();
        int size = news.size();
        // Joins ids with ", " and no trailing separator: ids 3, 7, 9 give "3, 7, 9". An empty list
        // gives an empty string, which Yandex then uses as a parameter key.
        for (int i = 0; i < size; ++i) {
            builder.append(news.get(i).getId());
            if (i != size - 1) {
                builder.append(", ");
            }
        }
        googleTracker.trackNewsScreen();
        yandexTracker.trackNewsList(builder.toString());
    }

    public void trackNewsDetail(long id, String title) {
        googleTracker.trackNewsDetailScreen(id, title);
        yandexTracker.trackNews(id, title);
    }

    public void trackRestaurantCard(RestaurantInfo restaurantInfo) {
        // Google and AppsFlyer take id and title, whereas YandexTracker reads the whole
        // RestaurantInfo, including its campaign.
        googleTracker.trackAboutScreen(restaurantInfo.getId(), restaurantInfo.getTitle());
        yandexTracker.trackRestaurantCard(restaurantInfo);
        appsFlyerTracker.trackCardBrowsing(restaurantInfo.getId(), restaurantInfo.getTitle());
    }

    public void trackNewsOpenRestaurant(long newsId, String newsTitle, int restaurantId, String restaurantTitle) {
        // Only Yandex records opening a restaurant from a news item.
        yandexTracker.trackNewsOpenRestaurant(newsId, newsTitle, restaurantId, restaurantTitle);
    }

    /**
     * Picks which resource strings the campaign and screen-type methods use. Their switches return
     * without sending for any value not listed there.
     */
    public enum ScreenType {
        LIST,
        RESTAURANT_INFO
    }

    /**
     * Its toString returns the text appended to the Google reserve label.
     */
    enum DepositType {
        Deposit("Deposit"),
        WithoutDeposit("WithoutDeposit");

        private final String value;

        DepositType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }


}
