/*
 * Loads the visit history from storage each time the screen starts and hands it to the view, and
 * routes restaurant taps to the navigator. onStart starts the load through the base presenter's
 * subscribeSingle and then records the history screen view. On success the view gets the empty
 * state and then the list; on error it only marks the screen empty.
 */
package ru.bribelia.restaurants.screen.restaraunt.history;

import java.util.List;

import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.domain.restaurant.HistoryRest;
import ru.bribelia.restaurants.domain.restaurant.Restaurant;
import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.screen.base.BasePresenter;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;
import ru.bribelia.restaurants.utils.rx.SubscriberCallback;

public class HistoryPresenter extends BasePresenter<HistoryView> {

    private final HistoryView        view;
    private final Navigator          navigator;
    private final RestaurantStorage  storage;
    /**
     * Used here only for the screen tracking call in onStart.
     */
    private final TrackingFacade subscriptions;


    HistoryPresenter(HistoryView view, final Navigator navigator, RestaurantStorage storage,
                     TrackingFacade subscriptions) {
        this.view = view;
        this.navigator = navigator;
        this.storage = storage;
        this.subscriptions = subscriptions;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The history is reloaded every time onStart runs, so returning to the screen shows fresh
        // data.
        loadHistory();
        subscriptions.trackHistoryScreen();
    }

    private void loadHistory() {
        subscribeSingle(storage.getRestaurantHistory(), new SubscriberCallback<List<HistoryRest>>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // showHistory is not called on failure, so the view only learns that it should
                // show its empty state.
                view.setEmptyState(true);
            }

            @Override
            public void onSuccess(List<HistoryRest> result) {
                // An empty result still reaches showHistory after the empty flag is set.
                view.setEmptyState(result.isEmpty());
                view.showHistory(result);
            }
        });

    }

    public void openRestaurant(final Restaurant restaurant) {
        // The view's activity is the context the navigator opens the restaurant screen from.
        navigator.openRestaurant(view.getActivity(), restaurant);
    }

    void openRestaurants(List<Restaurant> restaurants) {
        navigator.openPlacesMap(view.getActivity(), restaurants, false);
    }

}
