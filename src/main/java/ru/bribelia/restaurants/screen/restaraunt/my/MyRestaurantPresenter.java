/*
 * Presenter for the tab container whose only work is reporting the my-restaurants screen to the
 * injected tracker, held in favorites, each time onStart runs.
 */
package ru.bribelia.restaurants.screen.restaraunt.my;

import ru.bribelia.restaurants.analytics.TrackingFacade;
import ru.bribelia.restaurants.screen.base.BasePresenter;

public class MyRestaurantPresenter extends BasePresenter<MyRestaurantView> {

    private final TrackingFacade favorites;

    MyRestaurantPresenter(TrackingFacade favorites) {
        this.favorites = favorites;
    }

    @Override
    public void onStart() {
        super.onStart();
        favorites.trackMyRestaurantsScreen();
    }
}
