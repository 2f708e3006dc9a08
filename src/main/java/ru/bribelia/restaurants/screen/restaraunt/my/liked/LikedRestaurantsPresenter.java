/*
 * Drives the liked-restaurants list by supplying storage.getLikedRestaurants as the page request
 * of BaseMyRestaurantPresenter; nothing else is overridden.
 */
package ru.bribelia.restaurants.screen.restaraunt.my.liked;

import io.reactivex.Single;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.domain.restaurant.favorite.RestaurantsListModel;
import ru.bribelia.restaurants.screen.restaraunt.my.base.BaseMyRestaurantPresenter;
import ru.bribelia.restaurants.screen.restaraunt.my.base.MyRestaurantView;
import ru.bribelia.restaurants.storage.restaurant.RestaurantMapper;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;

public class LikedRestaurantsPresenter extends BaseMyRestaurantPresenter {

    /**
     * Package-private constructor, reachable from LikedRestaurantsPresenterFactory in the same
     * package.
     */
    LikedRestaurantsPresenter(MyRestaurantView view, Navigator router, RestaurantStorage restaurantStorage, RestaurantMapper restaurantMapper) {
        super(view, router, restaurantStorage, restaurantMapper);
    }

    @Override
    protected Single<RestaurantsListModel> createPageRequest(int page) {
        return storage.getLikedRestaurants(page);
    }
}
