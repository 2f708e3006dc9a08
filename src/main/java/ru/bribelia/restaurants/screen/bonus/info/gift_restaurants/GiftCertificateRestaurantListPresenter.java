/*
 * On start it asks RestaurantStorage for the gift-certificate list unless an earlier load already
 * succeeded, and it shows a loading state meanwhile. On success it caches the list and hands it to
 * the view with the last known location. On failure it hides the loading state and shows an error,
 * leaving the cache null so the next start or retry loads again. Clicks go straight to the
 * Navigator with the view's activity.
 */
package ru.bribelia.restaurants.screen.bonus.info.gift_restaurants;

import java.util.List;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.location.LocationProvider;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

/**
 * Loads the restaurants that accept gift certificates and opens the card of the one clicked.
 * The list is requested on the first start, when the activity's views exist, and again on retry.
 */
public class GiftCertificateRestaurantListPresenter extends BasePresenter<GiftCertificateRestaurantListView> {

    private final GiftCertificateRestaurantListView view;
    private final LocationProvider locationProvider;
    private final RestaurantStorage restaurantStorage;
    private final Navigator navigator;

    /**
     * Null until a load succeeds; while it is null each start requests the list again.
     */
    private List<Restaurant> restaurants;

    GiftCertificateRestaurantListPresenter(GiftCertificateRestaurantListView view,
                                           LocationProvider locationProvider,
                                           RestaurantStorage restaurantStorage,
                                           Navigator navigator) {
        this.view = view;
        this.locationProvider = locationProvider;
        this.restaurantStorage = restaurantStorage;
        this.navigator = navigator;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A non-null list counts as loaded even when it is empty, so an empty result is not
        // requested again on later starts.
        if (restaurants == null) {
            loadRestaurants();
        }
    }

    public void retry() {
        // retry ignores the cache and always issues a new request; a success replaces the stored
        // list.
        loadRestaurants();
    }

    public void onRestaurantClick(Restaurant restaurant) {
        navigator.openRestaurant(view.getActivity(), restaurant);
    }

    private void loadRestaurants() {
        view.setLoadingVisible(true);
        subscribeSingle(restaurantStorage.getGiftCertRestaurantList(), new SubscriberCallback<List<Restaurant>>(this) {
            @Override
            public void onSuccess(List<Restaurant> result) {
                restaurants = result;
                view.setLoadingVisible(false);
                // The location is read when the result arrives, not when loading started, so it
                // reflects the latest fix at delivery time.
                view.showRestaurants(result, locationProvider.getLastLocation());
            }

            @Override
            public void onError(Throwable throwable) {
                // The base callback's own error handling runs first; after it, this screen hides
                // the loading state and shows its error view.
                super.onError(throwable);
                view.setLoadingVisible(false);
                view.showError();
            }
        });
    }
}
