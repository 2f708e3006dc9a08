/*
 * Handles the main screen's actions for MainFragment: loading a random restaurant after a shake,
 * opening search and tracking page views. It reaches the host activity only through MainView, for
 * navigation and for the vibrator service.
 */
package ru.bribelia.restaurants.screen.main;

import android.content.Context;
import android.location.Location;
import android.os.Vibrator;

import io.reactivex.functions.Consumer;
import io.reactivex.Single;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;

public class MainPresenter extends BasePresenter<MainView> {

    private final MainView view;
    private final RestaurantStorage restaurantStorage;
    private final Navigator router;
    private final TrackingFacade analytics;

    MainPresenter(MainView view, RestaurantStorage restaurantStorage, Navigator router, TrackingFacade analytics) {
        this.view = view;
        this.restaurantStorage = restaurantStorage;
        this.router = router;
        this.analytics = analytics;
    }

    void loadRandomRestaurant(Location location) {
        // Errors become a Single that never emits, so the consumer runs only on success and a
        // failed load shows nothing. The shake is tracked right away in either case.
        subscribeSingle(restaurantStorage.getLastRandomRestaurant(location).onErrorResumeNext(Single.<Restaurant>never()), new Consumer() {
            @Override
            public void accept(Object o) {
                showRandomRestaurant((Restaurant) o);
            }

            public void showRandomRestaurant(Restaurant restaurant) {
                vibrate();
                router.openRestaurant(view.getHostActivity(), restaurant);
            }
        });
        analytics.trackShake();
    }

    void openSearch() {
        router.openSearch(view.getHostActivity());
    }

    private void vibrate() {
        // The vibrator is fetched from the host activity on each call, and the duration is in
        // milliseconds.
        Vibrator vibrator = (Vibrator) view.getHostActivity().getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(500L);
    }

    void onPageSelected(int position) {
        // Only page 1 is tracked; page 0 sends nothing.
        if (position == 1) {
            analytics.trackNewsScreen();
        }
    }
}
