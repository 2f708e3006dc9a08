/*
 * Lists favourite restaurants by supplying storage.getFavoritesRestaurants as the page request
 * hook of BaseMyRestaurantPresenter; the constructor and this override are all it adds.
 */
package ru.bribelia.restaurants.screen.restaraunt.my.favorite;

import io.reactivex.Single;

import ru.bribelia.restaurants.Navigator;
import ru.bribelia.restaurants.domain.restaurant.favorite.RestaurantsListModel;
import ru.bribelia.restaurants.screen.restaraunt.my.base.BaseMyRestaurantPresenter;
import ru.bribelia.restaurants.screen.restaraunt.my.base.MyRestaurantView;
import ru.bribelia.restaurants.storage.restaurant.RestaurantMapper;
import ru.bribelia.restaurants.storage.restaurant.RestaurantStorage;

public class FavoriteRestaurantPresenter extends BaseMyRestaurantPresenter {

    /**
     * Package-private, so only code in this package, such as FavoriteRestaurantPresenterFactory,
     * can construct it.
     */
    FavoriteRestaurantPresenter(MyRestaurantView view, Navigator router, RestaurantStorage restaurantStorage, RestaurantMapper restaurantMapper) {
        super(view, router, restaurantStorage, restaurantMapper);
    }

    @Override
    protected Single<RestaurantsListModel> createPageRequest(int page) {
        return storage.getFavoritesRestaurants(page);
    }
}
