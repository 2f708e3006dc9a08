/*
 * Holds the state of one super list screen and decides how its restaurants are loaded. loadData
 * chooses one of three paths: it fetches the item by string id and then calls itself again, loads
 * the feature list for ids -1 and 0, or loads the first page by id. Later pages come from
 * loadPage, limited by pagesNum. FeatureListCallback serves both the feature path and the
 * first-page path and replaces superListItem, restaurants and soldPositions before it updates the
 * view. Clicks open screens through Navigator and are reported to TrackingFacade.
 */
package ru.bribelia.restaurants.screen.restaraunt.list;

import android.location.Location;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.domain.PageObject;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.domain.superlist.FeatureRestaurantList;
import ru.bribelia.restaurants.domain.superlist.SuperListItem;
import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.storage.feature_toggle.FeatureStorage;
import ru.bribelia.restaurants.storage.superlist.SuperListStorage;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

public class RestaurantListPresenter extends BasePresenter<RestaurantListView> {
    private final Navigator navigator;
    private final TrackingFacade analytics;
    private final SuperListStorage superListStorage;
    private final FeatureStorage featureStorage;
    private final RestaurantListView restaurantListView;
    private final LocationProvider sessionProvider;
    SuperListItem superListItem;
    /**
     * Set only by loadFirstPage; while it is 0, loadPage loads no page numbered 1 or higher.
     */
    int pagesNum = 0;
    private String superListId;
    /**
     * Replaced by FeatureListCallback and extended by loadPage; passed to the map and to tracking.
     */
    private List<Restaurant> restaurants = new ArrayList<>();
    private boolean soldPositions = false;

    RestaurantListPresenter(RestaurantListView view, Navigator navigator, SuperListStorage superListStorage, TrackingFacade analytics, FeatureStorage featureStorage, LocationProvider sessionProvider) {
        this.restaurantListView = view;
        this.navigator = navigator;
        this.superListStorage = superListStorage;
        this.analytics = analytics;
        this.featureStorage = featureStorage;
        this.sessionProvider = sessionProvider;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Makes the fragment create its adapter, which must exist before any results arrive.
        restaurantListView.setUserLocation(sessionProvider.getLastLocation());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Until the item is known, the badge and the favorites have nothing to be based on.
        if (superListItem != null) {
            updateAddedCount();
            loadFavorites();
        }
    }

    public void readArguments(Bundle args) {
        // If neither key is present, superListId stays null and loadData passes null to the
        // storage lookup.
        if (args.containsKey("superlist_item")) {
            superListItem = args.getParcelable("superlist_item");
        } else {
            superListId = args.getString("super_list_string_id");
        }
    }

    void showSuperListHeader() {
        if (superListItem != null) {
            restaurantListView.showSuperListItem(superListItem);
        }
    }

    void loadData() {
        // Progress is shown before any branch; each branch's success or error callback replaces it
        // with results or an error.
        restaurantListView.showProgress();
        if (superListItem == null) {
            loadSuperListByString(superListId);
        } else if (isFeatureList()) {
            loadFeatureRestaurants(sessionProvider.getLocation());
        } else {
            loadFirstPage(sessionProvider.getLastLocation());
        }
    }

    private void loadSuperListByString(String id) {
        subscribeSingle(superListStorage.getSuperListByStringId(id), new SubscriberCallback<SuperListItem>(this) {
            @Override
            public void onSuccess(SuperListItem value) {
                // Progress is hidden here and loadData immediately shows it again for the second
                // request.
                restaurantListView.hideProgress();
                if (value != null) {
                    // Storing the item before calling loadData sends loadData to the feature or
                    // first-page branch instead of this lookup again.
                    superListItem = value;
                    loadData();
                    updateAddedCount();
                    loadFavorites();
                } else restaurantListView.showError();
            }

            @Override
            public void onError(Throwable e) {
                reportError(this, e);
                restaurantListView.showError();
            }
        });
    }

    void shareRestaurants() {
        navigator.openPlacesMap(restaurantListView.getHostActivity(), restaurants, soldPositions);
    }

    // Ids -1 and 0 are loaded through the feature restaurant list
    private boolean isFeatureList() {
        return superListItem != null && (superListItem.getId() == -1 || superListItem.getId() == 0);
    }

    private void loadFeatureRestaurants(Location location) {
        // Page 1 is requested; the feature path leaves pagesNum unchanged, so loadPage never
        // fetches more pages for it.
        subscribeSingle(superListStorage.getFeatureRestaurantList(1, location), new FeatureListCallback(this));
    }

    private void loadFirstPage(Location location) {
        // super.onSuccess replaces superListItem with the returned item, so the added ids are
        // read from that new item.
        subscribeSingle(superListStorage.getFirstRequestRestaurantList(1, superListItem.getId(), location), new FeatureListCallback(this) {
            @Override
            public void onSuccess(FeatureRestaurantList value) {
                super.onSuccess(value);
                // For example, a pagesNum of 3 lets loadPage fetch pages 2 and 3 and ignores page
                // 4.
                pagesNum = value.getRestaurantPageObject().getPagesNum();
                restaurantListView.setNewRestaurantIds(superListItem.getAddedRestaurants());
            }
        });
    }

    /**
     * superListItem must be non-null; both callers check for that first.
     */
    private void loadFavorites() {
        if (isFeatureList()) {
            subscribeSingle(superListStorage.getFeatureFavoriteRestaurant(), new FavoritesConsumer());
        } else {
            subscribeSingle(superListStorage.getFavoriteRestaunratBySuperListId(superListItem.getId()), new FavoritesConsumer());
        }
    }

    void shareSuperList() {
        navigator.openSuperListItemCard(restaurantListView.getHostActivity(), superListItem);
    }

    void loadPage(int page) {
        if (page <= pagesNum) {
            // The result arrives as a raw Object and is cast to a page of restaurants.
            subscribeSingle(superListStorage.getSuperListById(superListItem.getId(), page, sessionProvider.getLastLocation()), new io.reactivex.functions.Consumer() {
                @Override
                public void accept(Object obj) {
                    PageObject<Restaurant> pageObject = (PageObject<Restaurant>) obj;
                    restaurantListView.showRestaurants(pageObject.getList(), pageObject.getPagesNum());
                    restaurants.addAll(pageObject.getList());
                    // The whole accumulated list is reported after every page, not just the new
                    // page.
                    analytics.trackPromotedRestaurants(restaurants, false);
                }
            });
        }
    }

    void updateAddedCount() {
        // For example, three added ids show a badge of 3, while a null or empty set hides the
        // counter.
        if (superListItem != null && superListItem.getAddedRestaurants() != null && !superListItem.getAddedRestaurants().isEmpty()) {
            restaurantListView.showAddedCount(superListItem.getAddedRestaurants().size());
        } else
            restaurantListView.hideAddedCount();
    }

    private void removeAddedRestaurant(Restaurant rest) {
        if (rest != null) {
            // The id is dropped from the in-memory item at once and the deletion is saved through
            // storage; the badge is only recounted by the next updateAddedCount, as in onStart.
            superListItem.getAddedRestaurants().remove(rest.getId());
            subscribeCompletable(superListStorage.deleteAddedRestaurant(superListItem, rest));
        }
    }

    public void onRestaurantClicked(Restaurant item) {
        removeAddedRestaurant(item);
        navigator.openRestaurantFromItem(restaurantListView.getHostActivity(), item, superListItem);
        analytics.trackPromotedRestaurant(item, false);
        // superListItem.getCampaign() is passed even when the list has no campaign.
        analytics.trackNativeCampaign(item.getId(), item.getTitle(), superListItem.getCampaign(), TrackingFacade.ScreenType.RESTAURANT_INFO);
    }

    void deleteAddedRestaurants() {
        subscribeCompletable(superListStorage.deleteAddedRestaurantsById(superListItem));
    }

    void onCampaignClicked() {
        // Reachable from the campaign header, which showSuperListItem displays only when the item
        // has a campaign.
        navigator.openUrl(restaurantListView.getHostActivity(), superListItem.getCampaign().getLandingUrl());
        analytics.trackCampaignView(superListItem.getId(), superListItem.getTitle(), superListItem.getCampaign(), TrackingFacade.ScreenType.LIST);
    }


    void checkPaymentFeature() {
        subscribeSingle(featureStorage.isPaymentFeatureAvailable(), new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object obj) {
                // The raw result is cast to Boolean and handed to the view's adapter.
                restaurantListView.setPaymentEnabled((Boolean) obj);
            }
        });
    }


    /**
     * Shared by the feature and first-page loads, so every change here affects both paths.
     */
    class FeatureListCallback extends SubscriberCallback<FeatureRestaurantList> {

        FeatureListCallback(BasePresenter presenter) {
            super(presenter);
        }

        @Override
        public void onSuccess(FeatureRestaurantList value) {
            // The item from the response replaces the current one, so the header, tracking and
            // later calls all use the server's copy.
            superListItem = value.getSuperListItem();
            soldPositions = value.isSoldPositions();
            restaurants = value.getRestaurantPageObject().getList();
            // The header is drawn before the cards, and favorites are set before showRestaurants
            // notifies the adapter.
            restaurantListView.showSuperListItem(superListItem);
            restaurantListView.setFavouriteIds(value.getFavorites());
            restaurantListView.showRestaurants(restaurants, value.getRestaurantPageObject().getPagesNum());
            analytics.trackSuperListItem(superListItem);
            analytics.trackPromotedRestaurants(restaurants, false);
        }

        @Override
        public void onError(Throwable e) {
            reportError(this, e);
            restaurantListView.showError();
        }
    }

    private class FavoritesConsumer implements io.reactivex.functions.Consumer {
        @Override
        public void accept(Object obj) {
            // The raw result is cast to a set of restaurant ids, and the view redraws the cards
            // with it.
            restaurantListView.setFavouriteIds((Set<Integer>) obj);
        }
    }
}
